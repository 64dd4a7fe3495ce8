/*
 * Decides for each link in the web view whether the page loads it or another route handles it. PDF
 * links and links containing .xlsx go to an external app through an ACTION_VIEW intent, with a
 * toast when no app can open them. Newsletter and budget ViewDocument links are fetched by
 * ViewDocumentHelper and shown in DocumentPreview. All other links load in the same WebView.
 * Checks run in that order, so the first match wins.
 */
package net.garlevel.hbt_wallet.features.website.components

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper

class WatersportsWebViewClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        if(request?.url != null) {
            // The check uses the full URL, so file.pdf?x=1 does not end with .pdf and falls
            // through to the later branches.
            if (request.url.toString().endsWith(".pdf")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(request.url.toString()), "application/pdf")
                try {
                    view!!.context.startActivity(intent)
                    // The base method returns false by default, so the WebView also goes on to
                    // load the PDF URL itself.
                    return super.shouldOverrideUrlLoading(view, request)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(view!!.context, "No application to display PDF", Toast.LENGTH_SHORT).show()
                    return super.shouldOverrideUrlLoading(view, request)
                }
            } else if((request.url.toString()).contains("/MemberNewsletters/ViewDocument/", true) || (request.url.toString()).contains("/MemberCurrentBudget/ViewDocument/", true)) {
                // For a URL ending in /ViewDocument/42, the key passed on is 42. A query string
                // stays attached to it.
                val lastIdx = request.url.toString().split("/").last()  // get the filename
                val context = view?.context      // if context not null, continue
                if(context != null) {
                    val docHelper = ViewDocumentHelper(context)
                    docHelper.getDocumentResponse(lastIdx) {
                        if(it != null) {
                            DocumentPreview(context, it).show()
                        } else {
                            Toast.makeText(view!!.context, "File not available", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Returns true even when context is null, so the WebView never navigates to these
                // links.
                return true
            } else if((request.url.toString()).contains(".xlsx")) {
                val intent = Intent(Intent.ACTION_VIEW)
                val type = getMimeTypeFromFileName(request.url.toString().split("/").last())
                intent.setDataAndType(Uri.parse(request.url.toString()), type)
                // Unlike the PDF branch, this returns true whether or not an app opened the file,
                // so the WebView never loads the .xlsx URL.
                try {
                    view!!.context.startActivity(intent)
                    super.shouldOverrideUrlLoading(view, request)
                    return true
                } catch (e: Exception) {
                    Toast.makeText(view!!.context, "No application to display Exel file", Toast.LENGTH_SHORT).show()
                    super.shouldOverrideUrlLoading(view, request)
                    return true
                }

            } else {
                if(view != null) {
                    // The link is loaded by this WebView itself and reported as handled.
                    view.loadUrl(request.url.toString())
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        // A null request or URL leaves the decision to the base class.
        return super.shouldOverrideUrlLoading(view, request)
    }

    private  fun getMimeTypeFromFileName(filename: String) : String {
        // Takes the text after the last dot, e.g. xlsx from report.xlsx. A name with no dot is
        // looked up whole.
        val extension = filename.split(".").last()
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return type ?: "*/*"
    }
}
