package net.garlevel.hbt_wallet.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.features.home.composables.HomeComposable
import net.garlevel.hbt_wallet.features.home.viewmodels.DashboardViewModel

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
            (activity as MainActivity).setCurrentUserObject(it)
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
}
