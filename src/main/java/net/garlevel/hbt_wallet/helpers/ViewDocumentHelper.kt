/*
 * Downloads a document from the backend by UUID and hands it to the caller as a File. Each request
 * builds a Retrofit Call and stores it in currentCallbacks so that cancelCall can reach it. The
 * call runs with a blocking execute on a background thread, and the result is then handled on the
 * UI thread, where FileDownloadHelper writes out a successful non-null body. Failed, unsuccessful
 * or empty responses all report null through the same callback.
 */
package net.garlevel.hbt_wallet.helpers

import android.content.Context

import java.io.File
import java.util.UUID

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.rest.file.FileDownloadService
import net.garlevel.hbt_wallet.rest.preapprovals.PreApprovalApiClient

import okhttp3.ResponseBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import retrofit2.Call

class ViewDocumentHelper(val context: Context) {

  /**
   * Holds only the latest request, because each new download overwrites it, so cancelCall cannot
   * reach earlier ones.
   */
  private var currentCallbacks: Call<*>? = null

  /**
   * Cancelling makes a pending execute throw, which the task catches, so the callback still runs
   * with null.
   */
  fun cancelCall() {
    currentCallbacks?.cancel()
  }

  /**
   * documentId must be a UUID string, because UUID.fromString throws on anything else; a null id
   * goes straight to callback(null) with no network work.
   */
  fun getDocumentResponse(documentId: String?, callback: (File?) -> Unit) {
    if (documentId != null) {
      // Uses the base URL from URLHelper, while getPreApprovalDocument takes the default client.
      val retrofitClient = WatersportsApi.clientForURL(URLHelper.getBase())
        .create(FileDownloadService::class.java)
      val call = retrofitClient.downloadFileWithDocumentId(UUID.fromString(documentId))
      currentCallbacks = call
      // This try covers only scheduling the task; execute() failures are caught inside the task
      // and reported as null.
      try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
          val response = try { call.execute() } catch (e: Exception) { e.printStackTrace(); null }
          context.runOnUiThread {
            // Runs on the UI thread, where a non-2xx status and a null response from a failed
            // execute both end in null.
            if (null != response && response.isSuccessful) {
              val downloadFile = response.body()
              if (null != downloadFile) {
                val documentFile =
                  FileDownloadHelper(downloadFile as ResponseBody, context).returnDownloadedFile()
                callback.invoke(documentFile)
              } else {
                callback.invoke(null)
              }
            } else {
              callback.invoke(null)
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        callback.invoke(null)
      }
    } else {
      callback.invoke(null)
    }
  }

  /**
   * Follows the same flow as getDocumentResponse for a purchase order's proof-of-purchase
   * document, but has no null guard on the id.
   */
  fun getPreApprovalDocument(purchaseOrderId: String, callback: (File?) -> Unit) {
    val preApprovalClient = WatersportsApi().getClient()?.create(PreApprovalApiClient::class.java)
    val call = preApprovalClient!!.downloadProofOfPurchaseDocument(UUID.fromString(purchaseOrderId))
    currentCallbacks = call
    try {
      WatersportsApplication.watersportsApplicationContext.doAsync {
        val response = try { call.execute() } catch (e: Exception) { e.printStackTrace(); null }
        context.runOnUiThread {
          if (null != response && response.isSuccessful) {
            val downloadFile = response.body()
            if (null != downloadFile) {
              val documentFile =
                FileDownloadHelper(downloadFile as ResponseBody, context).returnDownloadedFile()
              callback.invoke(documentFile)
            } else {
              callback.invoke(null)
            }
          } else {
            callback.invoke(null)
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      callback.invoke(null)
    }
  }
}
