/*
 * Gson-mapped reply to a default-card change, with a required success flag plus optional messages
 * and card text.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

data class DefaultPaymentResponse(
    @SerializedName("Success") val success : Boolean,
    @SerializedName("Messages") val messages : List<String>? = null,
    @SerializedName("CreditCard") val creditCard : String? = null
)
