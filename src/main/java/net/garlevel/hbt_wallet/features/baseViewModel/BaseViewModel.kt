/*
 * Shares the store's dashboard LiveData with views and, once started, keeps dispatching dashboard
 * data requests from a timer thread until the ViewModel is cleared.
 */
package net.garlevel.hbt_wallet.features.baseViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.home.states.DashboardState
import net.garlevel.hbt_wallet.models.DashboardModel

class BaseViewModel : ViewModel() {

    /**
     * Read once when the ViewModel is built.
     */
    private val state = store.state.dashboardState

    private var siteManagementNotificationTimer: Timer? = null

    /**
     * When dashboardState is null, this is a new LiveData that nothing in the store updates.
     */
    val dashboardModelLiveData: MutableLiveData<DashboardModel> =
        state?.dashboardModelLiveData ?: MutableLiveData()

    // Requests fresh dashboard data every two minutes, starting immediately
    fun setNotificationWatcher() {
        // The null check means repeated calls start only one timer.
        if (siteManagementNotificationTimer == null) {
            siteManagementNotificationTimer = Timer("timer", false)
            // The first dispatch runs at once, and later ones every 1000 * 60 * 2 = 120000 ms, on
            // the timer's own thread.
            siteManagementNotificationTimer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {

                    store.dispatch(DashboardState.Actions.RequestDashboardData())

                }
            }, 0, 1000 * 60 * 2.toLong())
        }
    }

    override fun onCleared() {
        // Cancelling stops the repeating task. Nulling lets a later setNotificationWatcher call
        // start a new timer.
        siteManagementNotificationTimer?.cancel()
        siteManagementNotificationTimer = null
        super.onCleared()
    }
}
