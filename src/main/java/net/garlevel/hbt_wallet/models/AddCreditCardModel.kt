/*
 * Holds the fields for adding a credit card, and Gson maps each property to the JSON key named in
 * its SerializedName annotation.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null except isDefault, which defaults to false.
 */
data class AddCreditCardModel(
    @SerializedName("AspNetUserId") val aspNetUserId: String? = null,
    @SerializedName("CardNumber") val cardNumber: String? = null,
    @SerializedName("CVV") val cVV : String? = null,
    @SerializedName("ExpirationDate") val expirationDate: String? = null,
    @SerializedName("IsDefault") val isDefault: Boolean? = false,
    @SerializedName("NameOnCard") val nameOnCard : String? = null
)
