/*
 * Retrofit interface that uploads one multipart file part to the same Media endpoint, either
 * plainly or with an x-overwrite header set to true; both return a String body.
 */
package net.garlevel.hbt_wallet.rest.media

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MediaApiClient {

    @POST("Media")
    @Multipart
    fun uploadMedia(@Part file: MultipartBody.Part): Call<String>

    @POST("Media")
    @Headers("x-overwrite: true")
    @Multipart
    fun uploadImageAndOverwrite(@Part file: MultipartBody.Part): Call<String>
}
