/*
 * Gson request body carrying a single token under the JSON key Token.
 */
package net.garlevel.hbt_wallet.models.fcm

import com.google.gson.annotations.SerializedName

data class FcmRemoveTokenModel(
    @SerializedName("Token") val token: String
)
