package net.garlevel.hbt_wallet.features.home.composables

import androidx.fragment.app.FragmentActivity
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.home.HomeFragment

internal class OpenMessagesAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        val activity: FragmentActivity? = fragment.activity
        // This throws if the fragment has no activity or its activity is not MainActivity.
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.navigateToItem(R.id.messages)
    }
}
