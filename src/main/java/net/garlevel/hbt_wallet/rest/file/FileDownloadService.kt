/*
 * Fetches a document by UUID as a raw ResponseBody; the leading slash resolves the path from the
 * host root, not the base URL path.
 */
package net.garlevel.hbt_wallet.rest.file

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import java.util.UUID

interface FileDownloadService {
    @GET("/Data/ViewDocument/{documentId}")
    fun downloadFileWithDocumentId(@Path("documentId") documentId: UUID): Call<ResponseBody>
}
