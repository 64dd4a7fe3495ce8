package net.garlevel.hbt_wallet.models.purchaseapproval

/**
 * Post body pairing a purchase order id with comments and an optional property id.
 */
data class PurchaseApprovalPost(
    val purchaseOrderId: String,
    val comments: String,
    val propertyId: Int?
)
