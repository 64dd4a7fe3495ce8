/*
 * Shows a full-screen, non-cancelable dialog holding a web page and reports the outcome through a
 * callback. The caller chains withContext, then withUrl, then showWebView, which inflates the
 * layout, loads the URL and installs a client that inspects the page URL on each intercepted
 * request. When that URL matches the URLHelper base by protocol, host, port and path prefix, the
 * Success and Message query values are parsed, the callback fires and the dialog closes. The
 * counter field stops later requests from reporting again. withUrl must come before showWebView,
 * because secureUrl is lateinit.
 */
package net.garlevel.hbt_wallet.components.d3securewebview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.LinkedList

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.helpers.URLHelper

import org.jetbrains.anko.runOnUiThread

class D3SecureWebView private constructor() {

    /**
     * Set to 1 on the first return-URL match and never reset, so one instance reports at most
     * once.
     */
    internal var counter = 0
    private var webViewClient = WebViewClient()
    internal var webView: LiveWebView? = null
    internal lateinit var mContext: Context
    private lateinit var secureUrl: String

    companion object {
        /**
         * The only way to get an instance, since the constructor is private.
         */
        fun withContext(context: Context): D3SecureWebView {
            val webView = D3SecureWebView()
            webView.mContext = context
            return webView
        }
    }

    fun withUrl(url: String): D3SecureWebView {
        secureUrl = url
        return this
    }

    /**
     * The callback runs on the UI thread. Closing the dialog with the back button dismisses it
     * without calling the callback.
     */
    fun showWebView(didCompleteWithSuccess: (success: Boolean, message: String?) -> Unit) {
        val alertDialog = getAlertDialog().setCancelable(false)

        // inflate the view
        val view = getDialogView()
        alertDialog.setView(view)

        //create dialog
        val dialog = alertDialog.create()
        val _loader = view.findViewById(R.id.loader) as ProgressBar
        val _backBtn = view.findViewById(R.id.back_brn) as ImageView
        val resultTitle = view.findViewById(R.id.result_title) as TextView
        resultTitle.text = "Authorization"

        // webview
        webView = view.findViewById(R.id.web_view) as LiveWebView?
        webView?.settings?.javaScriptEnabled = true // Enable Javascript
        webView?.isFocusable = true
        webView?.isFocusableInTouchMode = true
        webView?.requestFocus(View.FOCUS_DOWN)
        webView?.loadUrl(secureUrl)

        // show initial loading
        _loader.visibility = View.VISIBLE

        // track when we're directed back to our site and report the result
        webView?.webViewClient = object : WebViewClient() {
            // WebView calls this off the UI thread, and webView.url must be read on the UI thread,
            // so the check is posted there.
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {

                mContext.runOnUiThread {
                    // The check and the increment both run on the UI thread, so only the first
                    // matching request gets through.
                    if (isReturnUrl(webView?.url) && counter == 0) {
                        counter += 1
                        val urlValues = splitQuery(URL(webView?.url))

                        // For example, Success=true or Success=TRUE gives true, while Success=1,
                        // an empty value or a missing key gives false.
                        val success = urlValues["Success"]?.get(0)?.toBoolean() ?: false
                        val message = urlValues["Message"]?.get(0)
                        mContext.runOnUiThread {
                            _loader.visibility = View.GONE

                            var messageString: String = if (success) {
                                "Successful"
                            }else{
                                // The page's Message is shown only on failure; on success it is
                                // replaced.
                                message ?: "An unexpected error occurred"
                            }

                            didCompleteWithSuccess(
                                success,
                                messageString)

                            dialog.dismiss()
                        }
                    }
                }
                // Returning the superclass result lets the WebView load every request normally;
                // interception here only observes.
                return super.shouldInterceptRequest(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mContext.runOnUiThread {
                    _loader.visibility = View.GONE
                }
            }
        }
        dialog.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            it.attributes.windowAnimations = R.style.FilterViewAnimation
        }
        _backBtn.setSafeOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun getAlertDialog(): AlertDialog.Builder {
        return AlertDialog.Builder(
            mContext,
            android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
        )
    }

    private fun isReturnUrl(url: String?): Boolean {
        if (url == null) return false
        return try {
            val base = URL(URLHelper.getBase().toString())
            val current = URL(url)
            val basePort = if (base.port == -1) base.defaultPort else base.port
            val currentPort = if (current.port == -1) current.defaultPort else current.port
            current.protocol.equals(base.protocol, ignoreCase = true) &&
                current.host.equals(base.host, ignoreCase = true) &&
                currentPort == basePort &&
                current.path.startsWith(base.path)
        } catch (e: MalformedURLException) {
            false
        }
    }

    private fun getDialogView(): View {
        return LayoutInflater.from(mContext)
            .inflate(R.layout.d3_select_view, null)
    }

    /**
     * Groups query values by key, keeping keys in first-seen order. For example, a=1&a=2&b&c=
     * gives a→[1, 2], b→[null], c→[null]. A pair such as =x has no name before '=', so its key
     * stays =x with a null value.
     */
    internal fun splitQuery(url: URL): Map<String, List<String?>> {
        val query_pairs = LinkedHashMap<String, MutableList<String?>>()
        if (url.query != null) {
            val query = url.query
            val pairs = query.split("&").toTypedArray()
            for (pair in pairs) {
                var idx = pair.indexOf("=")
                // The key is URL-decoded only when a non-empty name comes before '='. Otherwise
                // the raw pair is used as the key.
                val key = if (idx > 0) URLDecoder.decode(
                    pair.substring(0, idx),
                    "UTF-8"
                ) else pair
                if (!query_pairs.containsKey(key)) {
                    query_pairs[key] = LinkedList()
                }
                // A value exists only when at least one character follows '='. Otherwise null is
                // stored, so the key still appears in the map.
                val value =
                    if (idx > 0 && pair.length > idx + 1) URLDecoder.decode(
                        pair.substring(idx + 1),
                        "UTF-8"
                    ) else null
                query_pairs[key]?.add(value)
            }
        }
        return query_pairs
    }
}
