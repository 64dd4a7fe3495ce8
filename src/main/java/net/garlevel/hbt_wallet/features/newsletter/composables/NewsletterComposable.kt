/*
 * Shows the member newsletter page in a WebView inside Compose, using the current web base URL and
 * sending the stored token as a Bearer Authorization header.
 */
package net.garlevel.hbt_wallet.features.newsletter.composables

import android.content.pm.ApplicationInfo
import android.webkit.WebView

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.features.newsletter.controllers.NewsletterFragment
import net.garlevel.hbt_wallet.features.website.components.WatersportsWebViewClient

@Composable
fun NewsletterComposable(fragment: NewsletterFragment) {
    val newsLetterLink =   WatersportsApi.getCurrentWebUrl()+"MemberNewsletters/NewsLetterMobile"
    val additionalHeaders = mapOf(
        "Authorization" to "Bearer ${WatersportsApplication.prefs.token}"
    )
    // The factory builds and configures the WebView once; update runs loadUrl with the headers
    // whenever AndroidView applies an update.
    AndroidView(
        factory = { WebView(fragment.requireContext()).apply {
            settings.setSupportMultipleWindows(true)
        settings.setJavaScriptEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Remote WebView debugging is switched on only for builds whose application info carries
        // the debuggable flag.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webViewClient = WatersportsWebViewClient()

        }},
        modifier = Modifier.fillMaxSize(),
        update = {
            it.loadUrl(newsLetterLink, additionalHeaders)
        }
    )
}
