package net.garlevel.hbt_wallet.models.payments

/**
 * Both fields default to null, so an instance may carry neither identifier.
 */
data class DeleteCreditCardModel(
    val Id : String? = null,
    val UniqueIdentifier : String? = null
)
