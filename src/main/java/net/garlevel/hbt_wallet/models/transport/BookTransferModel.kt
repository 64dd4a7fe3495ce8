package net.garlevel.hbt_wallet.models.transport

/**
 * Odometer readings default to null and passengers to an empty list when omitted.
 */
data class BookTransferModel(
    val TransferId: Int?,
    val PropertyId: Int?,
    val VehicleId: Int?,
    val DateTimeStart: String?,
    val TimeStart: String?,
    val Description: String?,
    val StartOdometer: Float? = null,
    val EndOdometer: Float? = null,
    val DateTimeEnd: String?,
    val PassengerIds: List<Int?>? = listOf(),
)
