/*
 * Gson body pairing a token with a device id, serialized as Token and DeviceId.
 */
package net.garlevel.hbt_wallet.models.fcm

import com.google.gson.annotations.SerializedName

data class FcmTokenModel(
    @SerializedName("Token") val token: String,
    @SerializedName("DeviceId") val deviceId: String
)
