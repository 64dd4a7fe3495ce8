package net.garlevel.hbt_wallet.models.purchaseapproval

import java.util.Date

/**
 * CurrencyId is stored beside Currency, which carries its own CurrencyId too.
 */
data class PurchaseApprovalModel(
    val PurchaseOrderId: String,
    val PurchaseOrderDate: Date,
    val PayeeName: String,
    val CurrencyId: Int,
    val Currency: CurrencyModel,
    val Amount: Float,
    val PurchaseOrderStatus: Int
)
