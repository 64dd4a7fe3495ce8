package net.garlevel.hbt_wallet.models.payments

/**
 * Only IsDefault is var, so it can change after the card is constructed.
 */
data class CreditCardModel(
    val AspNetUserId : String? = null,
    val NameOnCard : String? = null,
    val CardNumber : String? = null,
    val ExpirationDate : String? = null,
    val CVV : String? = null,
    val UniqueIdentifier : String? = null,
    val LastFour : String? = null,
    val MaskedNumber : String? = null,

    var IsDefault : Boolean? = false
)
