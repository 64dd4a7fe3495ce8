package net.garlevel.hbt_wallet.models.payments

/**
 * Success must be given; Messages and CreditCard default to null, not empty.
 */
data class DefaultPaymentResponse(
    val Success : Boolean,
    val Messages : List<String>? = null,
    val CreditCard : String? = null
)
