/*
 * Hosts the newsletter screen: the fragment's view is a ComposeView that renders
 * NewsletterComposable.
 */
package net.garlevel.hbt_wallet.features.newsletter.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.newsletter.composables.NewsletterComposable

class NewsletterFragment : BaseInputFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Passes the fragment itself so the composable can use requireContext to create
                // its WebView.
                NewsletterComposable(this@NewsletterFragment)
            }
        }
    }

}
