/*
 * Navigation arguments carrying a title and a document id, which are written to and read back from
 * a Bundle under the keys "title" and "document_id".
 */
package net.garlevel.hbt_wallet.features.preapproval.controllers

import android.os.Bundle

import androidx.navigation.NavArgs

data class PreApprovalPdfScreenArgs(
    val title: String,
    val documentId: String
) : NavArgs {
    /**
     * Each call builds a new Bundle, using the same keys that fromBundle expects.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("document_id", this.documentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreApprovalPdfScreenArgs {
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.classLoader = PreApprovalPdfScreenArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __documentId : String?
            if (bundle.containsKey("document_id")) {
                __documentId = bundle.getString("document_id")
                if (__documentId == null) {
                    throw IllegalArgumentException("Argument \"document_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"document_id\" is missing and does not have an android:defaultValue")
            }
            // Both values are known to be non-null here, so the constructor can take them as
            // non-null Strings.
            return PreApprovalPdfScreenArgs(__title, __documentId)
        }
    }
}
