package net.garlevel.hbt_wallet.models

/**
 * Every field has a default; IsDefault starts as false, not null.
 */
data class AddCreditCardModel(
    val AspNetUserId: String? = null,
    val CardNumber: String? = null,
    val CVV : String? = null,
    val ExpirationDate: String? = null,
    val IsDefault: Boolean? = false,
    val NameOnCard : String? = null
)
