package net.garlevel.hbt_wallet.models.transport

/**
 * Nothing ties Amount or AmountFormatted to HasCancellationFee, so either may be null whatever the
 * flag says.
 */
data class CancellationDetailModel(
    val TransferId: Int,
    val HasCancellationFee: Boolean,
    val Amount: Float?,
    val AmountFormatted: String?,
)
