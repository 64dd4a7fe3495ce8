/*
 * Holds one transport transfer booking for Gson, mapping each property to the capitalised JSON key
 * named in its SerializedName annotation.
 */
package net.garlevel.hbt_wallet.models.transport

import com.google.gson.annotations.SerializedName

data class BookTransferModel(
    @SerializedName("TransferId") val transferId: Int?,
    @SerializedName("PropertyId") val propertyId: Int?,
    @SerializedName("VehicleId") val vehicleId: Int?,
    @SerializedName("DateTimeStart") val dateTimeStart: String?,
    @SerializedName("TimeStart") val timeStart: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("StartOdometer") val startOdometer: Float? = null,
    @SerializedName("EndOdometer") val endOdometer: Float? = null,
    @SerializedName("DateTimeEnd") val dateTimeEnd: String?,
    @SerializedName("PassengerIds") val passengerIDs: List<Int?>? = listOf(),
)
