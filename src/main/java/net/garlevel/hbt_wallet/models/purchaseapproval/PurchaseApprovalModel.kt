/*
 * Gson-mapped purchase order awaiting approval: its id, date, payee, amount and status code, with
 * the currency given both as an id and as a nested CurrencyModel.
 */
package net.garlevel.hbt_wallet.models.purchaseapproval

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PurchaseApprovalModel(
    @SerializedName("PurchaseOrderId") val purchaseOrderId: String,
    @SerializedName("PurchaseOrderDate") val purchaseOrderDate: Date,
    @SerializedName("PayeeName") val payeeName: String,
    @SerializedName("CurrencyId") val currencyId: Int,
    @SerializedName("Currency") val currency: CurrencyModel,
    @SerializedName("Amount") val amount: Float,
    @SerializedName("PurchaseOrderStatus") val purchaseOrderStatus: Int
)
