/*
 * Opens a local file in another app through an ACTION_VIEW intent that is built once, at
 * construction, from a FileProvider URI.
 */
package net.garlevel.hbt_wallet.helpers

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

class DocumentPreview(
    private val context: Context,
    file: File
) {
    val intent = Intent(ACTION_VIEW).apply {
        // The authority must match a provider declared as packageName plus ".provider"; a file
        // outside its configured paths makes the constructor throw.
        val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
        val extension: String = file.extension
        // An unknown extension yields a null MIME type.
        val mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        setDataAndType(uri, mimeType)
        // The read grant lets the receiving app open the content URI.
        flags = FLAG_GRANT_READ_URI_PERMISSION
    }

    fun show() {
        try {
            // If no app can handle the intent, the exception is only printed and nothing is shown.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
