/*
 * Runs the admin screen: a toolbar with a centred title, a bottom bar over four navigation graphs
 * (home, utilities, messages, profile), and a logout menu action. onCreate builds the bar, watches
 * the default network to show a blocking no-network dialog and dispatch a network-available
 * action, then sends push-notification extras through onNewIntent to become store actions. Each
 * NavController the bar emits is stored and given one destination listener, which sets logout
 * visibility, the title and bottom-bar visibility. Logout tries to remove the FCM token in the
 * background, then clears preferences and restarts at LoginActivity.
 */
package net.garlevel.hbt_wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import net.garlevel.hbt_wallet.WatersportsApplication.Companion.prefs
import net.garlevel.hbt_wallet.WatersportsApplication.Companion.watersportsApplicationContext
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.components.loader.Loader
import net.garlevel.hbt_wallet.features.authentication.LoginActivity
import net.garlevel.hbt_wallet.features.home.states.DashboardState
import net.garlevel.hbt_wallet.features.setupWithNavController
import net.garlevel.hbt_wallet.fcm.models.FcmMessageModel
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.fcm.FcmRemoveTokenModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.redux.GlobalActions
import net.garlevel.hbt_wallet.rest.fcm.FcmApiClient
import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync

/**
 * Implements ActivityResultObservable so that every registered observer receives each
 * onActivityResult call.
 */
class MainActivityAdmin : AppCompatActivity(),   ActivityResultObservable {

    /**
     * Resolved on first access, so it must not be read before setContentView in onCreate.
     */
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    /**
     * Assigned in onCreate; setting currentUserObject before that throws
     * UninitializedPropertyAccessException, because its setter reads this view.
     */
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Holds the args passed to the most recent navigateToItem call.
     */
    private var externalArgument: String? = null


    /**
     * Storing a user also sets tab visibility: accessUtilities true with accessMessages null shows
     * the utilities tab and hides messages, and a null user hides both.
     */
    var currentUserObject: AdjustedUserModel? = null
    set(value) {
        field = value

        bottomNavigationView.menu.findItem(R.id.admin_utilities).isVisible = value?.user?.accessUtilities ?: false
        bottomNavigationView.menu.findItem(R.id.admin_messages).isVisible = value?.user?.accessMessages ?: false
    }

    /**
     * Set by setupBottomNavigationBar; onSupportNavigateUp reads its current value.
     */
    private var currentNavController: LiveData<NavController>? = null
    /**
     * Latest controller the bar emitted; onResume and onPause attach and detach the listener on
     * it.
     */
    private var navControllers: NavController? = null
    private lateinit var mTitle: TextView
    private var loader: Loader? = null
    /**
     * Null until the menu is inflated, so the destination listener updates it null-safely.
     */
    var logoutBtn: MenuItem? = null
    /**
     * Last no-network dialog shown, kept so onAvailable can dismiss it.
     */
    private var alert: DialogInterface? = null
    /**
     * Last detailed network state seen; onAvailable compares against it so NetworkAvailable is
     * dispatched only when the state changed.
     */
    private var previousNetworkState: NetworkInfo.DetailedState? = null
    /**
     * Kept so onDestroy can unregister the same callback.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_admin)
        toolbar.textAlignment = View.TEXT_ALIGNMENT_CENTER
        setSupportActionBar(toolbar)
        mTitle = toolbar.findViewById(R.id.toolbar_title)
        // The built-in title is hidden because mTitle inside the toolbar shows titles instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val extras = intent.extras

        extras?.let {
            extras.getInt("FcmType")
        }

        bottomNavigationView = findViewById(R.id.bottom_nav)
        // On restore, onRestoreInstanceState builds the bar instead, so it is not set up twice.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }

        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
        // With no active network, networkInfo is null, so the stored state is null and the dialog
        // shows at once.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
            previousNetworkState = networkInfo?.detailedState
            showNetworkAlert()
        } else {
            previousNetworkState = networkInfo.detailedState
        }

        // Callbacks arrive off the main thread, so dialog work is posted with runOnUiThread.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                runOnUiThread { alert?.dismiss() }

                val currentState = connMgr.getNetworkInfo(network)?.detailedState
                // Example: starting CONNECTED, a later onAvailable reporting CONNECTED dispatches
                // nothing; after onLost records a different state, the next onAvailable
                // dispatches.
                if (previousNetworkState != currentState) {
                    store.dispatch(GlobalActions.NetworkAvailable())
                }
                previousNetworkState = currentState
            }

            override fun onLost(network: Network) {
                previousNetworkState = connMgr.getNetworkInfo(network)?.detailedState
                runOnUiThread { showNetworkAlert() }
            }
        }
        // Watches only the system default network until onDestroy unregisters it.
        connMgr.registerDefaultNetworkCallback(networkCallback!!)

        // A push tap that started the activity is routed like one that reaches it running.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Called by Android only if the activity is already running; onCreate calls it too.
        var fcmType = intent?.extras?.get("FcmType")

        // FcmType may be a String or a number; a String is parsed with toInt, which throws
        // NumberFormatException on non-numeric text.
        fcmType?.let {
            if (fcmType is String) {
                fcmType = fcmType.toInt()
            }
            // Type 2 opens the home tab and builds the message model either from separate string
            // extras or from JSON under "Notification".
            if (fcmType == 2) {
                navigateToItem(R.id.admin_home)
                if (intent?.extras?.getBoolean("IsLocalNotification", false) == true) {
                    // Each numeric field is parsed with toInt, so an absent extra gives null but
                    // non-numeric text throws.
                    val FcmMessageModel = FcmMessageModel(intent.extras?.getString("MessageId")?.toInt(), intent.extras?.getString("ObjectType")?.toInt(), intent.extras?.getString("ObjectId")?.toInt(), intent.extras?.getString("ReceiveUserId"), intent.extras?.getString("SendUserId"), intent.extras?.getString("FcmType")?.toInt(), intent.extras?.getString("DepartmentId")?.toInt(), intent.extras?.getString("Title"))
                    dispatchNotification(FcmMessageModel)
                } else {
                    val gson = Gson()
                    // Gson maps the JSON under "Notification" onto FcmMessageModel's fields.
                    val FcmMessageModel = gson.fromJson(intent?.extras?.getString("Notification"), FcmMessageModel::class.java)
                    dispatchNotification(FcmMessageModel)
                }
            } else if (fcmType == 6) {
                navigateToItem(R.id.admin_home)
                // StatusId comes as text: under "Notification" from the launcher, as "StatusId" from a
                // local notification. Neither gives 0.
                val statusId = (intent.extras?.getString("Notification") ?: intent.extras?.getString("StatusId"))?.toIntOrNull() ?: 0
                // Example: no "Notification" and StatusId "4" gives 4; text such as "x" gives 0.
                store.dispatch(DashboardState.Actions.NotificationTransfer(statusId))
            }
        }
    }

    private fun dispatchNotification(FcmMessageModel: FcmMessageModel) {
        // Only receiveUserId, objectType, objectId, departmentId and title carry over; the other
        // slots are null and the list is empty.
        val message = MessageListModel(FcmMessageModel.receiveUserId, FcmMessageModel.objectType, FcmMessageModel.objectId, null, FcmMessageModel.departmentId, null, null, FcmMessageModel.title, null, listOf())
        store.dispatch(DashboardState.Actions.NotificationMessages(message))
    }

    private fun showNetworkAlert() {
        // Not cancelable, so only the dismiss in onAvailable closes it.
        alert = alert {

            customView = layoutInflater.inflate(R.layout.no_network_view, null)
            isCancelable = false
        }.show()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebuilds the bar after restore, pairing with the savedInstanceState check in onCreate.
        setupBottomNavigationBar()
    }

    override fun onDestroy() {
        // Unregistered before super so callbacks stop reaching a destroyed activity.
        networkCallback?.let { (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        networkCallback = null
        super.onDestroy()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.admin_logout_menu, menu)
        // Cached so the destination listener can show or hide logout.
        logoutBtn = menu.findItem(R.id.action_logout)
        return true
    }

    fun navigateToItem(navItemId: Int, args: String? = null) {
        externalArgument = args
        // Setting selectedItemId runs the bar's selection handling as a tap would.
        bottomNavigationView.selectedItemId = navItemId
    }

    fun setToolbarTitle(title: String) {
        // The listener overwrites this on the next destination change.
        mTitle.text = title
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId

        if (id == R.id.action_logout) {
            // Only Yes shows the loader and starts token removal; No does nothing.
            alert("Are you sure you want to logout") {
                positiveButton(android.R.string.yes) {
                    showLoader(true)
                    removeFcmToken()

                }
                negativeButton(android.R.string.no) { }
            }.show()
        }

        // The superclass still receives every item, logout included.
        return super.onOptionsItemSelected(item)
    }
    /**
     * Every path ends in logout; with a stored token the removal call runs synchronously on a
     * background thread, and any failure, including an exception from execute, is treated like
     * success.
     */
    internal fun removeFcmToken() {
        val client: FcmApiClient = WatersportsApi().getClient()!!.create(FcmApiClient::class.java)
        if (prefs.fcmToken != null) {
            val call = client.removeFcmToken(FcmRemoveTokenModel(prefs.fcmToken!!))
            try {
                // Scheduled on the application context, while the result is handled through this
                // activity's runOnUiThread.
                watersportsApplicationContext.doAsync {
                    val res = try { call.execute() } catch (e: Exception) { null }
                    runOnUiThread {
                        if (res != null && res.isSuccessful) {
                            if (res.body() != null) {
                                logout()
                            } else {
                                logout()
                            }
                        } else {
                            logout()

                        }
                        showLoader(false)
                    }
                }
            } catch (e: Exception) {
                showLoader(false)
                logout()
            }
        } else {
            showLoader(false)
            logout()
        }
    }

    internal fun logout() {
        // commit writes synchronously, so the preferences are empty before the login screen
        // starts.
        val sharedPreferences = getSharedPreferences("watersports.preferences.standard", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.clear()
        editor?.commit()


        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK finishes this task's activities, leaving LoginActivity as the
        // root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the listener that onPause removed.
        navControllers?.addOnDestinationChangedListener(listener)
    }

    override fun onPause() {
        super.onPause()
        navControllers?.removeOnDestinationChangedListener(listener)
    }
    fun showLoader(shouldShow: Boolean) {
        // The loader is created on the first call and reused.
        loader = loader ?: Loader.withContext(this)
        when (shouldShow) {
            true -> loader?.showLoader() {}
            false -> loader?.hideLoader()
        }
    }

    /**
     * The four top-level destinations show both logout and the bottom bar, and any other
     * destination hides both; a "title" argument overrides the label, so a label-only destination
     * shows its label.
     */
    private val listener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            val shouldShowLogout = setOf(
                R.id.navigation_admin_home,
                R.id.navigation_admin_utilities,
                R.id.navigation_messages_admin,
                R.id.navigation_admin_profile


            ).contains(destination.id)
            logoutBtn?.isVisible = shouldShowLogout
            val title = arguments?.getString("title")
            mTitle.text = title ?: destination.label
            val shouldShowBottomNav = setOf(
                R.id.navigation_admin_home,
                R.id.navigation_admin_utilities,
                R.id.navigation_messages_admin,
                R.id.navigation_admin_profile

            ).contains(destination.id)
            bottomNavigationView.visibility = if (shouldShowBottomNav) View.VISIBLE else View.GONE

        }
    /**
     * Observers are notified in registration order.
     */
    private val activityObserverList = mutableListOf<ActivityResultObserver>()


    /**
     * Every observer gets every result whatever the requestCode, so filtering is left to each
     * observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityObserverList.forEach {
            it.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }


    override fun addObserver(activityResultObserver: ActivityResultObserver) {
        activityObserverList.add(activityResultObserver)
    }

    override fun removeObserver(activityResultObserver: ActivityResultObserver) {
        activityObserverList.remove(activityResultObserver)
    }
    private fun setupBottomNavigationBar() {
        // Looked up again so the method works when called from onRestoreInstanceState.
        bottomNavigationView = findViewById(R.id.bottom_nav)

        val navGraphIds = listOf(
            R.navigation.admin_home,
            R.navigation.admin_utilities,
            R.navigation.admin_messages,
            R.navigation.admin_profile
        )

        // The graph order matches the bar's tabs; the returned LiveData emits the selected tab's
        // controller.
        val controller: LiveData<NavController> = bottomNavigationView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent
        )
        // Tied to this activity's lifecycle; each emission stores the controller, attaches the
        // listener and rebinds the action bar's up button.
        controller.observe(this) { navController ->
            this.navControllers = navController
            navController?.addOnDestinationChangedListener(listener)
            setupActionBarWithNavController(navController)
        }
        currentNavController = controller
    }
    override fun onSupportNavigateUp(): Boolean {
        // Returns false while no controller has been emitted.
        return currentNavController?.value?.navigateUp() ?: false
    }
}
