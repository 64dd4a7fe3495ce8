/*
 * Gson-mapped result of a card payment: a success flag, validation errors, response code and
 * messages, plus a 3DS flag and redirect URL.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

/**
 * Only paymentSuccessful and is3DS are non-nullable; validationErrors defaults to an empty list.
 */
data class CreditCardWalletResponse(
    @SerializedName("PaymentSuccessful") val paymentSuccessful : Boolean,
    @SerializedName("ValidationErrors") val validationErrors : List<String>? = listOf(),
    @SerializedName("ResponseCode") val responseCode : String? = null,
    @SerializedName("ResponseMessage") val responseMessage : String? = null,
    @SerializedName("BrainTreeMessage") val brainTreeMessage : String? = null,
    @SerializedName("Is3DS") val is3DS : Boolean = false,
    @SerializedName("RedirectUrl") val redirectUrl : String? = null
)
