/*
 * Passes the wallet action id to MainActivity.navigateToItem, then navigates the fragment's
 * NavController with that same id. The cast throws unless the host is MainActivity.
 */
package net.garlevel.hbt_wallet.features.home.composables

import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.home.HomeFragment

internal class TopUpClick(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as MainActivity).navigateToItem(R.id.action_dash_to_wallet)
        fragment.findNavController().navigate(R.id.action_dash_to_wallet, null)
    }
}
