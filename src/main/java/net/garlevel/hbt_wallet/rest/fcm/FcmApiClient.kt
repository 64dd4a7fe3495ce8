/*
 * Retrofit interface that posts a token model to one path to set it and another model to a second
 * path to remove it, each answered by a Boolean body.
 */
package net.garlevel.hbt_wallet.rest.fcm

import net.garlevel.hbt_wallet.models.fcm.FcmRemoveTokenModel
import net.garlevel.hbt_wallet.models.fcm.FcmTokenModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FcmApiClient {

    @POST("Fcm/SetToken")
    fun setFcmToken(@Body model: FcmTokenModel): Call<Boolean>

    @POST("Fcm/RemoveToken")
    fun removeFcmToken(@Body model: FcmRemoveTokenModel): Call<Boolean>
}
