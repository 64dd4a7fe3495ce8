package net.garlevel.hbt_wallet.models.payments

/**
 * Messages defaults to an empty list but may still be null.
 */
data class ResponseModel(
    val Success: Boolean,
    val Messages: List<String>? = emptyList(),
    val CreditCard: CreditCardModel? = null
)
