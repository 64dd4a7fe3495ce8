/*
 * Exposes the store's dashboard and user live data to the home screen and sends requests that
 * refresh them. Live data is taken from the store's dashboard and user states when the view model
 * is built; when a state is missing, each field gets a fresh live data that nothing in the store
 * updates. Picking a property saves its id to preferences, publishes it, and then dispatches the
 * profile and dashboard requests. The clear methods post null so that a handled event can be
 * reset.
 */
package net.garlevel.hbt_wallet.features.home.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.features.home.states.DashboardState
import net.garlevel.hbt_wallet.features.home.states.TransportNotificationModel
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.DashboardModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.store

/** Exposes the dashboard and user live data from the store, falling back to empty live data when no state is present. */
class DashboardViewModel : ViewModel() {

    /**
     * Both states are read only once, at construction, so a state object the store swaps in later
     * is never seen here.
     */
    private var state: DashboardState? = store.state.dashboardState
    private var userState: UserState? = store.state.userState

    var userSource: MutableLiveData<AdjustedUserModel> =
        userState?.userLiveData ?: MutableLiveData()
    /**
     * Captures the object userSource holds now, so reassigning userSource later does not change
     * what dashboardData returns.
     */
    private var userModel: LiveData<AdjustedUserModel> = userSource

    var menuList: MutableLiveData<List<MenuModel>> =
        userState?.userMenuLiveData ?: MutableLiveData(emptyList())

    val dashboardModelLiveData: MutableLiveData<DashboardModel> =
        state?.dashboardModelLiveData ?: MutableLiveData()

    val viewWalletLiveData: MutableLiveData<Boolean> =
        state?.viewWalletLiveData ?: MutableLiveData()
    val utilitiesRateTypeLiveData: MutableLiveData<Int> =
        state?.utilitiesRateTypeLiveData ?: MutableLiveData()
    val notificationMessageObjectLiveData: MutableLiveData<MessageListModel> =
        state?.notificationMessageObjectLiveData ?: MutableLiveData()
    val viewRestaurantPurchasesLiveData: MutableLiveData<Boolean> =
        state?.viewRestaurantPurchasesLiveData ?: MutableLiveData()
    val viewRoutineMaintenanceLiveData: MutableLiveData<Boolean> =
        state?.viewRoutineMaintenanceLiveData ?: MutableLiveData()
    val viewPreApprovalsLiveData: MutableLiveData<Boolean> =
        state?.viewPreApprovalsLiveData ?: MutableLiveData()
    val viewTransportLiveData: MutableLiveData<TransportNotificationModel> =
        state?.viewTransportLiveData ?: MutableLiveData()
    /**
     * Starts from the id kept in preferences rather than a store state.
     */
    val currentProperty = MutableLiveData<Int?>(WatersportsApplication.prefs.currentProperty)

    /**
     * Preferences are written before the post and the dispatches, so anything reading them
     * afterwards sees the new id at once.
     */
    fun selectCurrentProperty(propertyId: Int) {
        WatersportsApplication.prefs.currentProperty = propertyId
        currentProperty.postValue(propertyId)
        requestDashboardData()
    }

    fun requestDashboardData() {
        // The profile request is dispatched before the dashboard request.
        store.dispatch(UserState.Actions.RequestUserProfile())
        store.dispatch(DashboardState.Actions.RequestDashboardData())
    }

    /**
     * postValue delivers null later on the main thread, so observers must accept null, and if
     * several posts are made before delivery, only the last one arrives.
     */
    fun clearviewWalletLiveData() {
        viewWalletLiveData.postValue(null)
    }

    fun clearutilitiesRateTypeLiveData() {
        utilitiesRateTypeLiveData.postValue(null)
    }

    fun clearnotificationMessageObjectLiveData() {
        notificationMessageObjectLiveData.postValue(null)
    }

    fun clearviewRestaurantPurchasesLiveData() {
        viewRestaurantPurchasesLiveData.postValue(null)
    }

    fun clearviewRoutineMaintenanceLiveData() {
        viewRoutineMaintenanceLiveData.postValue(null)
    }

    fun clearviewPreApprovalsLiveData() {
        viewPreApprovalsLiveData.postValue(null)
    }

    fun clearviewTransportLiveData() {
        viewTransportLiveData.postValue(null)
    }

    /**
     * Despite its name, it returns the user model as read-only live data, not the dashboard model.
     */
    val dashboardData: LiveData<AdjustedUserModel>
        get() = userModel
}
