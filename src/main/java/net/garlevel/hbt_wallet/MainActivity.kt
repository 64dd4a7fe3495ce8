/*
 * Hosts the app's bottom-navigation screens and routes notification intents to them. onCreate
 * inflates the binding, installs the toolbar, builds one navigation graph per bottom tab, and
 * registers a default-network callback. That callback shows a non-cancelable dialog when the
 * network is lost and dispatches GlobalActions.NetworkAvailable to the store when the state
 * changes on reconnect. Incoming intents, including the launching one, are decoded by their
 * FcmType extra into a tab selection plus, for most types, a DashboardState action. A shared
 * destination listener retitles the toolbar and hides the bottom bar off the top-level
 * destinations; it is attached when a nav controller is emitted and on resume, and detached on
 * pause.
 */
package net.garlevel.hbt_wallet

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import net.garlevel.hbt_wallet.components.loader.Loader
import net.garlevel.hbt_wallet.databinding.ActivityMainBinding
import net.garlevel.hbt_wallet.fcm.models.FcmMessageModel
import net.garlevel.hbt_wallet.features.baseViewModel.BaseViewModel
import net.garlevel.hbt_wallet.features.home.states.DashboardState
import net.garlevel.hbt_wallet.features.setupWithNavController
import net.garlevel.hbt_wallet.interfaces.OnActivityResultCallback
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.redux.GlobalActions
import org.jetbrains.anko.alert

/**
 * Acts as an ActivityResultObservable by keeping a list of callbacks that onActivityResult fans
 * every result out to.
 */
class MainActivity : AppCompatActivity(), net.garlevel.hbt_wallet.interfaces.ActivityResultObservable {
    /**
     * Last DetailedState seen, compared in onAvailable so NetworkAvailable is dispatched only on a
     * change; null when there was no active network at launch or the lost network had no info.
     */
    private var previousNetworkState: NetworkInfo.DetailedState? = null
    /**
     * Dialog from the latest showNetworkAlert call; each call replaces this reference, and
     * onAvailable dismisses whatever it holds.
     */
    private var alert: DialogInterface? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private lateinit var bottomNavigationView: BottomNavigationView
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private lateinit var mTitle: TextView
    private var externalArgument: String? = null
    private var loader: Loader? = null
    /**
     * Drives Messages tab visibility. Type 3 users always see it; others only when accessMessages
     * is true, and a null user or flag hides it. Example: type 2 with accessMessages false hides
     * the tab. The setter reads the lateinit bottomNavigationView, so assigning before onCreate
     * sets it throws UninitializedPropertyAccessException.
     */
    var currentUserObject: AdjustedUserModel? = null
        set(value) {
            field = value
            if (field?.user?.type != 3) enableDisableBottomNavItemsForPermissions()
            else
                bottomNavigationView.menu.findItem(R.id.messages).isVisible = true
        }

    private fun enableDisableBottomNavItemsForPermissions() {
        with(bottomNavigationView.menu.findItem(R.id.messages)) {
            isVisible = currentUserObject?.user?.accessMessages ?: false
        }
    }

    private lateinit var viewModel: BaseViewModel

    /**
     * Observers are called in the order they were added through addObserver.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityObserverList.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; updateMargins adjusts the app bar's top margin
        // separately.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        view = ActivityMainBinding.inflate(LayoutInflater.from(this))
        view.isCompose = true

        setContentView(view.root)

        // Must be assigned before updateMargins is called, since toolbarActionBar is lateinit.
        toolbarActionBar = findViewById(R.id.action_bar)

        toolbar.textAlignment = View.TEXT_ALIGNMENT_CENTER
        setSupportActionBar(toolbar)

        mTitle = toolbar.findViewById(R.id.toolbar_title)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Set up bottom navigation bar
        bottomNavigationView = findViewById(R.id.bottom_nav)
        // On recreation the bar is built in onRestoreInstanceState instead, which runs after the
        // saved state is restored.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        viewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
        viewModel.setNotificationWatcher()

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork =
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // isConnectedOrConnecting counts a network that is still connecting as available, so no
        // dialog is shown for it.
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting) {
            // Network is not available
            previousNetworkState = activeNetwork?.detailedState
            showNetworkAlert()
        } else {
            // Network is available
            previousNetworkState = activeNetwork.detailedState
        }
        // Callbacks arrive off the main thread, so network info is read there and all view and
        // state work is posted with runOnUiThread.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val networkState = connectivityManager.getNetworkInfo(network)?.detailedState
                runOnUiThread {
                    alert?.dismiss()
                    // Example: launched offline, so previousNetworkState is null; onAvailable
                    // reports CONNECTED, which differs, so NetworkAvailable is dispatched. A
                    // second onAvailable with CONNECTED again dispatches nothing.
                    if (previousNetworkState != networkState) {
                        store.dispatch(GlobalActions.NetworkAvailable())
                    }
                    previousNetworkState = networkState
                }
            }

            override fun onLost(network: Network) {
                // After loss, getNetworkInfo may return null, so the stored state can become null,
                // and the next onAvailable then counts as a change.
                val networkState = connectivityManager.getNetworkInfo(network)?.detailedState
                runOnUiThread {
                    previousNetworkState = networkState
                    // Network is not available
                    showNetworkAlert()
                }
            }
        }.also { connectivityManager.registerDefaultNetworkCallback(it) }

        // Keeps the newsletter badge in step with the dashboard LiveData while the activity is at
        // least started.
        viewModel.dashboardModelLiveData.observe(this){
            setBadge(it.hasUnreadNewsletters)
        }

        // Sends the launching intent through the same FcmType routing as intents that arrive
        // later. On recreation it has already been handled.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    /**
     * Shows a red badge with white text on the newsletter item when true; removes it when false.
     */
    fun setBadge(showBadge: Boolean){
        if (!showBadge){
            bottomNavigationView.removeBadge(R.id.newsletter)
        }
        else {
            val badge = bottomNavigationView.getOrCreateBadge(R.id.newsletter)
            badge.backgroundColor = getColor(R.color.red)
            badge.badgeTextColor = getColor(R.color.white)
        }
    }

    /**
     * Called by onCreate for the launch intent and by the system for later ones. Without an
     * FcmType extra nothing happens; codes not listed below, such as 7, are ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fcmType = intent?.extras?.get("FcmType")
        if (fcmType == null) {
            return
        }

        // The type may arrive either as a string or as an integer extra
        val fcmTypeValue: Any = if (fcmType is String) fcmType.toInt() else fcmType
        when (fcmTypeValue) {
            0 -> {
                navigateToItem(R.id.home)
            }
            1 -> {
                navigateToItem(R.id.home)
                // RateType comes as text: under "Notification" from the launcher, as "RateType" from a local notification.
                val rateType = (intent.extras?.getString("Notification") ?: intent.extras?.getString("RateType"))?.toIntOrNull() ?: 0
                store.dispatch(DashboardState.Actions.NotificationUtilities(rateType))
            }
            2 -> {
                navigateToItem(R.id.home)
                // Chooses the payload source: separate string extras for a local notification,
                // otherwise a JSON object under "Notification".
                val isRelease = intent?.extras?.getBoolean("IsLocalNotification") ?: false
                val currentProperty = WatersportsApplication.prefs.currentProperty
                // Missing ObjectId gives null; non-numeric text throws.
                val objectId = intent?.extras?.getString("ObjectId")?.toInt()
                // Switches the stored current property only when ObjectId is present, is not -1,
                // and differs from the current one.
                if (objectId != null && objectId != -1 && currentProperty != objectId) {
                    WatersportsApplication.prefs.currentProperty = objectId
                }
                val fcmMessageModel =
                    if (isRelease) {
                        val objectId = intent?.extras?.getString("MessageId")?.toInt()
                        val objectType = intent?.extras?.getString("ObjectType")?.toInt()
                        val objectId1 = intent?.extras?.getString("ObjectId")?.toInt()
                        val receiveUserId = intent?.extras?.getString("ReceiveUserId")
                        val sendUserId = intent?.extras?.getString("SendUserId")
                        val fcmTypeInt = intent?.extras?.getString("FcmType")?.toInt()
                        val title = intent?.extras?.getString("Title")
                        val departmentId = intent?.extras?.getString("DepartmentId")?.toInt()
                        // Arguments are positional, so their order must follow FcmMessageModel's
                        // constructor.
                        FcmMessageModel(
                            objectId,
                            objectType,
                            objectId1,
                            receiveUserId,
                            sendUserId,
                            fcmTypeInt,
                            departmentId,
                            title,
                        )
                    } else {
                        val gson = Gson()
                        // Gson maps the JSON payload onto FcmMessageModel by field name.
                        gson.fromJson(
                            intent?.extras?.getString("Notification"),
                            FcmMessageModel::class.java
                        )
                    }
                // objectId becomes propertyId and users starts empty; the dispatched action
                // carries this to the dashboard.
                val messageListModel =
                    MessageListModel(
                        userId = fcmMessageModel.receiveUserId,
                        objectType = fcmMessageModel.objectType,
                        propertyId = fcmMessageModel.objectId,
                        departmentDropdownId = fcmMessageModel.departmentId,
                        title = fcmMessageModel.title,
                        users = emptyList()
                    )
                store.dispatch(DashboardState.Actions.NotificationMessages(messageListModel))
            }
            3 -> {
                navigateToItem(R.id.home)
                store.dispatch(DashboardState.Actions.NotificationRestaurant())
            }
            4 -> {
                navigateToItem(R.id.home)
                store.dispatch(DashboardState.Actions.NotificationRoutineMaintenance())
            }
            5 -> {
                navigateToItem(R.id.home)
                store.dispatch(DashboardState.Actions.NotificationPreApproval())
            }
            6 -> {
                navigateToItem(R.id.home)
                // StatusId comes as text: under "Notification" from the launcher, as "StatusId" from a
                // local notification. Defaults to 0 when neither is there.
                val statusId = (intent.extras?.getString("Notification") ?: intent.extras?.getString("StatusId"))?.toIntOrNull() ?: 0
                store.dispatch(DashboardState.Actions.NotificationTransfer(statusId))
            }
            8 -> {
                // Only switches to the newsletter tab; no store action is sent.
                navigateToItem(R.id.newsletter)
            }
        }
    }

    /**
     * Builds an Anko alert around no_network_view. Being non-cancelable, it closes only when
     * onAvailable dismisses it.
     */
    private fun showNetworkAlert() {
        alert = alert {
            val dialogLayout = layoutInflater.inflate(R.layout.no_network_view, null)
            customView = dialogLayout
            isCancelable = false
        }.show()
    }

    /**
     * Rebuilds navigation after restore, then reassigns currentUserObject to itself. This reruns
     * the setter so Messages visibility follows the user rather than the default set in
     * setupBottomNavigationBar.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
        currentUserObject?.let { currentUserObject = it }
    }

    private var currentNavController: LiveData<NavController>? = null
    private val activityObserverList: MutableList<OnActivityResultCallback> = mutableListOf()

    /**
     * Example: at density 2.0, 32dp gives 64px and 0dp gives 0; toInt truncates fractions.
     */
    fun updateMargins(showMargin: Boolean) {
        view.isCompose = showMargin
        val topMarginValue = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            32f, // Convert 32dp to pixels
            resources.displayMetrics
        )
        val zeroMarginValue = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f, // Convert 0dp to pixels
            resources.displayMetrics
        )
        val topMargin = if (showMargin) topMarginValue.toInt() else zeroMarginValue.toInt()
        val layoutParams = toolbarActionBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        toolbarActionBar.layoutParams = layoutParams
    }

    lateinit var view: ActivityMainBinding
    fun setToolbarTitle(title: String) {
        mTitle.text = title
    }

    private lateinit var controller: LiveData<NavController>
    private lateinit var navControllers: NavController

    override fun onResume() {
        super.onResume()
        // Relies on the controller observer having set navControllers, which LiveData delivers
        // once the activity is started; otherwise the lateinit read throws.
        navControllers.addOnDestinationChangedListener(listener)
    }

    /**
     * The home title uses the stored full name. Other titles use the "title" argument, else the
     * destination label. The bottom bar stays visible only on the five destinations in subNavList.
     */
    private val listener: NavController.OnDestinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        val subNavList = listOf(R.id.navigation_home, R.id.navigation_website, R.id.navigation_newsletter, R.id.navigation_messages, R.id.navigation_profile)
        if (destination.id == R.id.navigation_home)
            mTitle.text = "Welcome ${WatersportsApplication.prefs.fullName}"
        else
            mTitle.text = arguments?.getString("title") ?: destination.label
        externalArgument = if (destination.id == R.id.navigation_utilities) null else null
        bottomNavigationView.visibility = if (subNavList.contains(destination.id)) View.VISIBLE else View.GONE
    }
    /**
     * Setting selectedItemId acts like tapping the tab, so the tab switch goes through the bottom
     * bar's selection handling.
     */
    fun navigateToItem(navItemId: Int, args: String? = null) {
        externalArgument = args
        bottomNavigationView.selectedItemId = navItemId
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume so the listener is not attached while paused.
        navControllers.removeOnDestinationChangedListener(listener)
    }

    override fun onDestroy() {
        // Unregisters before super and clears the field so the callback is never unregistered
        // twice.
        networkCallback?.let {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroy()
    }
    /**
     * The returned LiveData emits the selected tab's NavController. Each emission stores it,
     * attaches the destination listener, and rebinds the action bar to it.
     */
    private fun setupBottomNavigationBar() {
        bottomNavigationView = findViewById(R.id.bottom_nav)

        val navGraphIds = listOf(
            R.navigation.home,
            R.navigation.website,
            R.navigation.newsletter,
            R.navigation.messages,
            R.navigation.profile
        )

        bottomNavigationView.menu.findItem(R.id.wallet)

        // Messages starts visible; the currentUserObject setter may hide it afterwards.
        bottomNavigationView.menu.findItem(R.id.messages).isVisible = true
        controller = bottomNavigationView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent
        )
        controller.observe(this) { navController: NavController ->
            navControllers = navController
            navController.addOnDestinationChangedListener(listener)

            setupActionBarWithNavController(navController)
        }
        currentNavController = controller
    }

    override fun onSupportNavigateUp(): Boolean {
        // Delegates Up to the selected tab's controller; returns false if none has been emitted
        // yet.
        return currentNavController?.value?.navigateUp() ?: false
    }
    fun showLoader(shouldShow: Boolean, isCancellable: Boolean = false, cancelCall: () -> Unit) {
        // The Loader is created once, with the first call's isCancellable, and reused; later calls
        // pass their own flag only to showLoader.
        val localLoader = loader ?: Loader.withContext(this).isCancellable(isCancellable)
        loader = localLoader
        if (shouldShow) localLoader?.showLoader(isCancellable) { cancelCall() }
        else localLoader?.hideLoader()
    }

    private lateinit var toolbarActionBar: AppBarLayout

    /**
     * Duplicates are kept, so an observer added twice is called twice; removeObserver drops only
     * the first occurrence.
     */
    override fun addObserver(activityResultObserver: OnActivityResultCallback) {
        activityObserverList.add(activityResultObserver)
    }

    override fun removeObserver(activityResultObserver: OnActivityResultCallback) {
        activityObserverList.remove(activityResultObserver)
    }
}
