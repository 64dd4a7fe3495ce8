/*
 * Holds one transfer record that Gson reads from or writes to JSON, with each property mapped to
 * the key named in its SerializedName annotation. Raw numbers sit beside server-formatted text,
 * such as transactionAmount with transactionAmountFormatted and totalFare with totalFareFormatted,
 * so display code can show the string without formatting numbers itself. Related records are
 * nested inside it: the vehicle and a vehicle list, the driver profile, the property, and the
 * passengers along with their ids.
 */
package net.garlevel.hbt_wallet.models.transport

import com.google.gson.annotations.SerializedName

import java.util.Date
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel

/**
 * Almost every property is nullable, so readers must handle absent keys. Only transactionAmount,
 * transactionAmountFormatted and property are declared non-null. Defaults such as false or
 * emptyList take effect when the constructor is called from Kotlin without that argument. As a
 * data class it gets equals, hashCode, copy and toString over all constructor properties.
 */
data class TransportModel(
    @SerializedName("TransferId") val transferId: Int?,
    @SerializedName("PropertyId") val propertyId: Int?,
    @SerializedName("Description") val description: String?,
    @SerializedName("DateTimeStart") val dateTimeStart: Date?,
    @SerializedName("DateTimeEnd") val dateTimeEnd: Date?,
    @SerializedName("DateCreated") val dateCreated: Date?,
    @SerializedName("CreatedByUserId") val createdByUserId: String?,
    @SerializedName("StartOdometer") val startOdometer: Float? = null,
    @SerializedName("EndOdometer") val endOdometer: Float?,
    @SerializedName("Kilometers") val kilometers: Float?,
    @SerializedName("DriverUserId") val driverUserId: String?,
    @SerializedName("VehicleId") val vehicleId: Int?,
    @SerializedName("Status") val status: Int?,
    @SerializedName("IsDeleted") val isDeleted: Boolean? = false,
    @SerializedName("DeletedByUserId") val deletedByUserId: String?,
    @SerializedName("DateDeleted") val dateDeleted: Date?,
    @SerializedName("TimeStart") val timeStart: Date?,
    @SerializedName("OriginalTimeStart") val originalTimeStart: Date?,
    @SerializedName("PropertyName") val propertyName: String?,
    @SerializedName("VehicleRegistrationNumber") val vehicleRegistrationNumber: String?,
    @SerializedName("TotalTime") val totalTime: String?,
    @SerializedName("TotalTimeFormatted") val totalTimeFormatted: String?,
    @SerializedName("TransactionAmount") val transactionAmount: Float,
    @SerializedName("TransactionAmountFormatted") val transactionAmountFormatted: String,
    @SerializedName("TotalKilometres") val totalKilometres: Float?,
    @SerializedName("Vehicle") val vehicle: VehicleModel?,
    @SerializedName("Vehicles") val vehicles: List<VehicleModel>? = emptyList(),
    @SerializedName("Driver") val driver: UserProfileModel?,
    @SerializedName("Property") val property: PropertyModel,
    @SerializedName("IsPending") val isPending: Boolean? = false,
    @SerializedName("IsConfirmed") val isConfirmed: Boolean? = false,
    @SerializedName("IsClosed") val isClosed: Boolean? = false,
    @SerializedName("TotalFare") val totalFare: Float?,
    @SerializedName("TotalFareFormatted") val totalFareFormatted: String?,
    @SerializedName("Passengers") val passengers: List<PassengerModel>? = emptyList(),
    @SerializedName("PassengerIds") val passengerIds: List<Int>? = emptyList(),
    @SerializedName("HasCancellationFee") val hasCancellationFee: Boolean? = false
) {}
