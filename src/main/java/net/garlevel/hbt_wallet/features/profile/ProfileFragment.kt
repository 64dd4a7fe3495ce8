/*
 * Shows the profile dashboard as a Compose view and runs the toolbar menu around it. The menu
 * opens the contact and settings screens, opens the privacy and terms pages in an outside app, and
 * shows the app version as a disabled item. Logout asks for confirmation first. A user-profile
 * request is dispatched on every resume. The view model's hasRemovedToken signal, observed from
 * onCreateView, finishes logout by clearing preferences and restarting at the login screen.
 */
package net.garlevel.hbt_wallet.features.profile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.authentication.LoginActivity
import net.garlevel.hbt_wallet.features.profile.composables.ProfileDashboardComposable
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.features.profile.viewmodles.ProfileDashboardViewModel

import org.jetbrains.anko.alert

class ProfileFragment : BaseInputFragment() {
    /**
     * Fragment-scoped view model shared by the composable and the hasRemovedToken observer.
     */
    private val mainViewModel: ProfileDashboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.profile_menu, menu)
        val versionNumber = getVersionNumber()
        val item = menu.findItem(R.id.item_version)
        // The version item is display-only: it shows the string from getVersionNumber, is forced
        // visible, and is disabled so tapping it does nothing.
        item.title = versionNumber
        item.isVisible = true
        item.isEnabled = false

    }

    /**
     * Builds the label from versionName; for example, versionName 2.3 gives "Version: 2.3". If the
     * context, package name or package manager is missing, no lookup happens and version is null
     * inside the template. Only a NameNotFoundException leaves the empty string.
     */
    private fun getVersionNumber(): String{
        var versionCode = ""
        try {
            val context = this.context
            val packageName = context?.packageName
            val packageManager = this.context?.packageManager
            val info = if (context == null || packageName == null || packageManager == null) null else packageManager.getPackageInfo(packageName, 0)
            val version = info?.versionName
            versionCode = "Version: $version"
        } catch (e: PackageManager.NameNotFoundException) {
            // falls back to an empty version string
        }
        return versionCode
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_contact -> findNavController().navigate(R.id.action_profile_to_contact)
            R.id.action_settings -> findNavController().navigate(R.id.action_navigation_profile_to_settings)
            R.id.action_logout -> {
                // Confirming only dispatches RemoveFcmToken; the move to the login screen happens
                // later in handleData, once hasRemovedToken turns non-null.
                requireActivity().alert("Are you sure you want to logout") {
                    positiveButton(android.R.string.yes) {
                        store.dispatch(UserState.Actions.RemoveFcmToken())
                    }
                    negativeButton(android.R.string.no) { }
                }.show()
            }
            R.id.action_privacy -> {
               var url = System.getProperty("hbt.server") ?: when(WatersportsApplication.prefs.currentServer ?: 0){
                    1 -> "https://server-one.example/"
                    else -> "https://server-two.example/"
                }
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("${url}Policy/PrivacyPolicy")
                startActivity(i)
            }
            R.id.action_terms -> {
                // Same server choice as the privacy item, with Policy/Terms appended.
                var url = System.getProperty("hbt.server") ?: when(WatersportsApplication.prefs.currentServer ?: 0){
                    1 -> "https://server-one.example/"
                    else -> "https://server-two.example/"
                }
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("${url}Policy/Terms")
                startActivity(i)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first creation, so the profile is
        // requested again each time.
        store.dispatch(UserState.Actions.RequestUserProfile())
    }

    private fun handleData(){
        mainViewModel.hasRemovedToken.observe(viewLifecycleOwner) {
            if (it != null) {
                mainViewModel.updateStateFcmToken()
                // Clears every key in this preferences file and commits synchronously, so the data
                // is gone before the login screen starts.
                val sharedPref = context?.getSharedPreferences("watersports.preferences.standard", Context.MODE_PRIVATE)
                with(sharedPref?.edit()) {
                    this?.clear()
                    this?.commit()
                }

                val intent = Intent(context, LoginActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK discards the current task, so going back from login
                    // cannot return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }              // clear stack
                context?.startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered against viewLifecycleOwner, so the observer is dropped with each destroyed
        // view and added again for each new one.
        handleData()
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ProfileDashboardComposable(
                fragment = this,
                viewModel = mainViewModel
            )
        }
        return composeView
    }

}
