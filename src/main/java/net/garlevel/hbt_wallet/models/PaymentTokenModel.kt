/*
 * Holds one payment token ID, read by Gson from the JSON key "Id".
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

data class PaymentTokenModel(
    @SerializedName("Id") val id: String
)
