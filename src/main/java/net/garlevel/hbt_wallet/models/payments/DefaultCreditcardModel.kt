/*
 * Request body naming which card becomes a user's default; both fields are required.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

data class DefaultCreditcardModel(
    @SerializedName("AspNetUserId") val aspNetUserId : String,
    @SerializedName("CardUniqueNumber") val cardUniqueNumber : String
)
