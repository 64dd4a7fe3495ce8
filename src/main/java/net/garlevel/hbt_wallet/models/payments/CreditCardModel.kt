/*
 * Describes a stored or submitted credit card, with Gson mapping each camel-case property to the
 * capitalised JSON key named in its annotation.
 */
package net.garlevel.hbt_wallet.models.payments

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so any of them can be left out when building one; isDefault is the
 * only mutable field and starts false.
 */
data class CreditCardModel(
    @SerializedName("AspNetUserId") val aspNetUserId : String? = null,
    @SerializedName("NameOnCard") val nameOnCard : String? = null,
    @SerializedName("CardNumber") val cardNumber : String? = null,
    @SerializedName("ExpirationDate") val expirationDate : String? = null,
    @SerializedName("CVV") val cVV : String? = null,
    @SerializedName("UniqueIdentifier") val uniqueIdentifier : String? = null,
    @SerializedName("LastFour") val lastFour : String? = null,
    @SerializedName("MaskedNumber") val maskedNumber : String? = null,

    @SerializedName("IsDefault") var isDefault : Boolean? = false
)
