package net.garlevel.hbt_wallet.models.user

/**
 * Both arguments are required, with no defaults, yet either may be null.
 */
data class BillingModel (
    val BillingAccountHolder: String?,
    val BillingAddressObject: BillingAddressModel?
)
