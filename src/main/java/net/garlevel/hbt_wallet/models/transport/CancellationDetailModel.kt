/*
 * Gson-mapped cancellation details for one transfer: the id and fee flag are non-nullable, while
 * the amount and its formatted text may be null.
 */
package net.garlevel.hbt_wallet.models.transport

import com.google.gson.annotations.SerializedName

data class CancellationDetailModel(
    @SerializedName("TransferId") val transferId: Int,
    @SerializedName("HasCancellationFee") val hasCancellationFee: Boolean,
    @SerializedName("Amount") val amount: Float?,
    @SerializedName("AmountFormatted") val amountFormatted: String?,
)
