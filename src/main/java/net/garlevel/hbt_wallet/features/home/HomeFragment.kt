package net.garlevel.hbt_wallet.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.features.home.composables.HomeComposable
import net.garlevel.hbt_wallet.features.home.composables.OpenMessagesAction
import net.garlevel.hbt_wallet.features.home.viewmodels.DashboardViewModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.navigation.Routes

/**
 * HomeFragment uses Compose to build its view.
 */
class HomeFragment : BaseInputFragment() {

    //Obtain Reference to ViewModel. Model which is used to handle view specific data and logic only.
    private val mainViewModel : DashboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as contributing to the options menu; without it the menu
        // callbacks for this fragment are not invoked.
        setHasOptionsMenu(true)
    }

    // This method is used to call viewmodel to execute code necessary to refresh view
    override fun onResume() {
        // Runs on every resume, not only on first creation, so the dashboard is requested again
        // each time the user returns to this screen.
        super.onResume()
        // execute viewmodel method to refresh data.
        mainViewModel.requestDashboardData()
    }

    /**
     * This method specifies how we construct our view using Composables.
     * Used ComposeView as View widget that wraps the entire Compose Hierarchy
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * On each update this code passes the current user object on to the activity.
         */
        mainViewModel.userSource.observe(viewLifecycleOwner) {
            (activity as MainActivity).currentUserObject = it
        }

        // Create the composeview using a Composable within the requireContext(). In this case the top level composable is HomeComposable
        return ComposeView(requireContext()).apply {
            // A new ComposeView is built on each onCreateView, but the view model instance is
            // scoped to the fragment, so its state survives view recreation.
            setContent {
                // HomeComposable is the top level composable of this view.
                HomeComposable(this@HomeFragment,mainViewModel)
            }
        }
    }

    /**
     * Opens a dashboard menu entry: a main-navigation entry selects its bottom tab, any other
     * follows its action from this screen.
     */
    fun fragmentNavigate(item: MenuModel) {
        if(item.isMainNavigation)
            (activity as MainActivity).navigateToItem(item.routing)
        else {
            var bundle: Bundle? = null
            // Titles map by exact string to TransactionType 9, 10 and 11. Any
            // other title leaves bundle null, so navigate passes no arguments.
            when(item.title) {
                "Mandatory Maintenance" -> bundle = bundleOf(
                    "TransactionType" to 9,
                    "title" to item.title
                )
                "Subscription Services" -> bundle = bundleOf(
                    "TransactionType" to 10,
                    "title" to item.title
                )
                "Utilities" -> bundle = bundleOf(
                    "TransactionType" to 11,
                    "title" to item.title
                )
            }
            findNavController().navigate(item.routing, bundle)
        }
    }

    fun fragmentNavigate(route: Routes) {
        when (route) {
            Routes.MessagesRoute -> OpenMessagesAction(this)()
        }
    }
}
