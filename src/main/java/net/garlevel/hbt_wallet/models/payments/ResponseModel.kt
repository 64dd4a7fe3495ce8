/*
 * Gson-mapped server reply: success flag, optional messages and an optional credit card; messages
 * is nullable, so readers must handle null.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

data class ResponseModel(
    @SerializedName("Success") val success: Boolean,
    @SerializedName("Messages") val messages: List<String>? = emptyList(),
    @SerializedName("CreditCard") val creditCard: CreditCardModel? = null
)
