/*
 * Shows the member dashboard page full-size in a Compose screen through a WebView, sending the
 * stored token as a bearer Authorization header. The URL and header map are built in the
 * composable body. The factory creates and configures the WebView, and the update block passes
 * both values to loadUrl.
 */
package net.garlevel.hbt_wallet.features.website.composables

import android.content.pm.ApplicationInfo
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.features.website.WebsiteFragment
import net.garlevel.hbt_wallet.features.website.components.WatersportsWebViewClient

@Composable
fun WebsiteComposable(fragment: WebsiteFragment) {
    // The path is joined straight onto getCurrentWebUrl's result, so that base must end with a
    // slash.
    val requestUrl = WatersportsApi.getCurrentWebUrl() + "MemberHome/DashboardMobile"
    val extraHeaders = mapOf("Authorization"  to "Bearer ${WatersportsApplication.prefs.token}")

    AndroidView(
        factory = {
            WebView(fragment.requireContext()).apply {
                settings.setSupportMultipleWindows(true)
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                // Remote inspection of web content is on only in builds flagged debuggable, and
                // the static call applies to every WebView in the process.
                WebView.setWebContentsDebuggingEnabled(
                    (fragment.requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                )
                webViewClient = WatersportsWebViewClient()
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            it.loadUrl(
                requestUrl,
                extraHeaders
            )
        }
    )
}
