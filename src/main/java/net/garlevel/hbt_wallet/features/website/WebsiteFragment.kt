/*
 * Hosts the website screen as a fragment whose whole view is a ComposeView built in code rather
 * than inflated from a layout. The fragment passes itself into WebsiteComposable, which draws the
 * screen.
 */
package net.garlevel.hbt_wallet.features.website

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.website.composables.WebsiteComposable

class WebsiteFragment: BaseInputFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            WebsiteComposable(fragment = this)
        }
        return composeView
    }
}
