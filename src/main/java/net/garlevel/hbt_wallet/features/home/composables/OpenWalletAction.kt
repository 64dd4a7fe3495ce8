package net.garlevel.hbt_wallet.features.home.composables

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.home.HomeFragment

internal class TopUpClick(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        val activity: FragmentActivity? = fragment.activity
        // This throws if the fragment has no activity or its activity is not MainActivity.
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.navigateToItem(R.id.action_dash_to_wallet)
        // The same destination id goes to the host activity first, then to this fragment's own
        // NavController.
        fragment.findNavController().navigate(R.id.action_dash_to_wallet, null)
    }
}
