package net.garlevel.hbt_wallet.models

/**
 * Data class equality and hashCode compare Id alone, the only property.
 */
data class PaymentTokenModel(
    val Id: String
)
