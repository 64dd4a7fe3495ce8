/*
 * Switches the host MainActivity to its messages item. The cast throws if the fragment has no
 * activity or another activity type.
 */
package net.garlevel.hbt_wallet.features.home.composables

import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.home.HomeFragment

internal class OpenMessagesAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as MainActivity).navigateToItem(R.id.messages)
    }
}
