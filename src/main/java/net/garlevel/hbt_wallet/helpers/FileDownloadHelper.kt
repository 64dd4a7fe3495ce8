/*
 * Saves an HTTP response body to a file in the app's external Documents directory. The file is
 * named after the current date, with an extension taken from the body's media subtype. The bytes
 * are copied in 4 KB chunks. It returns the file if it exists afterwards, and null on an I/O
 * error.
 */
package net.garlevel.hbt_wallet.helpers

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date

import net.garlevel.hbt_wallet.enums.DateTimeEnums

import okhttp3.ResponseBody

class FileDownloadHelper(val body: ResponseBody?, val context: Context) {
    fun returnDownloadedFile(): File? {
       return savePdf()
    }

    private fun savePdf(): File? {
        var count: Int?
        return try {
            val fileName = DateTimeFormatters.formatCurrentDate(Date(), DateTimeEnums.DATE_ISO)
            // A body served as application/pdf gets ".pdf". A null body or content type yields the
            // extension "null", because Kotlin string concatenation prints null as text.
            val f = File(context.getExternalFilesDir("/Documents").toString() + File.separator + fileName + "." + body?.contentType()?.subtype?.subTypeToType())
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                inputStream = body?.byteStream()
                outputStream = FileOutputStream(f)

                // A missing body is treated as the end of the stream
                while ((inputStream?.read(fileReader).also { count = it } ?: -1) != -1) {
                    // count is the number of bytes read on this pass, so only that filled part of
                    // the buffer is written.
                    outputStream.write(fileReader, 0, count ?: 0)
                }
                outputStream.flush()
                return f.takeIf { f.exists() }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                // Both streams are closed on success and on failure, since finally runs before
                // either return.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Maps the spreadsheet subtype to "xls"; any other subtype is used as the extension unchanged.
 */
fun String.subTypeToType(): String {
    return if (this == "vnd.openxmlformats-officedocument.spreadsheetml.sheet"){
        "xls"
    } else
        this
}
