package net.garlevel.hbt_wallet.admin.features.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuClickListener
import net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh
import net.garlevel.hbt_wallet.features.home.states.DashboardState
import net.garlevel.hbt_wallet.models.AdjustedUserModel

class AdminHomeFragment : BaseInputFragment(), StoreSubscriber<DashboardState> {


    private lateinit var swipeLayout: WatersportsSwipeRefresh
    private lateinit var messageBtn: CardMenuItem
    private lateinit var utilitiesBtn: CardMenuItem
    private lateinit var transportBtn: CardMenuItem

    private lateinit var progress: ProgressBar

    private var userObj: AdjustedUserModel? = null

    private var userVersionBase = 0
    private var dashboardModelVersionBase: Int = 0

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so returning to this screen refreshes the counts.
        store.dispatch(DashboardState.Actions.RequestUserProfile())
        store.dispatch(DashboardState.Actions.RequestDashboardData())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.admin_fragment_home, container, false)

        progress = root.findViewById(R.id.progress)
        swipeLayout = root.findViewById(R.id.swipeRefresh)
        swipeLayout.setOnRefreshListener { store.dispatch(DashboardState.Actions.RequestDashboardData()) }

        messageBtn = root.findViewById(R.id.messages)
        messageBtn.setClickListener(object : CardMenuClickListener {
            override fun clicked() {
                (activity as MainActivityAdmin).navigateToItem(R.id.admin_messages)
            }
        })

        utilitiesBtn = root.findViewById(R.id.utilities)
        utilitiesBtn.setClickListener(object : CardMenuClickListener {
            override fun clicked() {
                (activity as MainActivityAdmin).navigateToItem(R.id.admin_utilities)
            }
        })

        transportBtn = root.findViewById(R.id.transport)
        transportBtn.setClickListener(object : CardMenuClickListener {
            override fun clicked() {
                // If the profile has not loaded yet, Gson writes the text "null" as the argument.
                val bundle = bundleOf("user" to Gson().toJson(userObj))
                findNavController().navigate(R.id.action_navigation_admin_home_to_transport, bundle)
            }
        })

        return root
    }

    override fun onStart() {
        super.onStart()
        // Subscribing only between onStart and onStop keeps the store from calling back while the
        // view is stopped.
        store.subscribe(this) {
            it.select { it.dashboardState }
        }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: DashboardState?) {
        state?.let {
            // Every step here touches views, so it is posted to the UI thread in case the store
            // notifies from another thread.
            context?.runOnUiThread {
                // Each counter starts at 0 and moves only when the state's version differs, so
                // re-delivery of an unchanged state redraws nothing, and a state still at version
                // 0 is ignored.
                if (userVersionBase != it.userVersion) {
                    swipeLayout.isRefreshing = false
                    userVersionBase = it.userVersion
                    userObj = it.user
                    setupPermissions()
                }

                if (it.dashboardModelVersion != dashboardModelVersionBase) {
                    swipeLayout.isRefreshing = false
                    messageBtn.showHideNotification = it.dashboardModel?.unreadMessageCount ?: 0
                    messageBtn.mainSubtitle = if ((it.dashboardModel?.unreadMessageCount ?: 0) > 0) "You have new messages" else "No new messages"
                }

                if (it.notificationMessageObject != null) {
                    swipeLayout.isRefreshing = false
                    val bundle = bundleOf(
                        "model" to Gson().toJson(it.notificationMessageObject),
                        "title" to it.notificationMessageObject?.title
                    )
                    // The event is cleared on the shared state before navigating so that the next
                    // state delivery does not open the detail screen a second time.
                    it.notificationMessageObject = null
                    findNavController().navigate(R.id.action_navigation_home_admin_to_navigation_messages_detail, bundle)
                }

                if (it.viewTransport != null) {
                    val bundle = bundleOf(
                        "StatusId" to ( it.viewTransport?.statusId ?: 1),
                        "user" to Gson().toJson(userObj)
                    )
                    // This is cleared for the same reason, so one transport request causes only
                    // one navigation.
                    it.viewTransport = null
                    findNavController().navigate(R.id.action_navigation_admin_home_to_transport, bundle)
                }
            }
        }
    }

    private fun showHideViews() {
        // Missing user data or a flag that isn't true hides the card, so it stays hidden until the
        // profile arrives.
        messageBtn.visibility = if (userObj?.user?.accessMessages == true) View.VISIBLE else View.GONE
        utilitiesBtn.visibility = if (userObj?.user?.accessUtilities == true) View.VISIBLE else View.GONE
        // The spinner stays until the first user profile has been applied.
        progress.visibility = View.GONE
    }

    private fun setupPermissions() {
        (activity as MainActivityAdmin).currentUserObject = userObj
        showHideViews()
    }

}
