package net.garlevel.hbt_wallet.models.user

/**
 * PropertyId and Type default to 0, not null, but still accept null.
 */
data class PropertyModel (
    val PropertyId: Int?=0,
    val Sku: String?=null,
    val Name: String?=null,
    val Type: Int?=0
)
