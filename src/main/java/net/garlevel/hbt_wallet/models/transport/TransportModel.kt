package net.garlevel.hbt_wallet.models.transport

import java.util.Date
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel

/**
 * Only TransactionAmount, TransactionAmountFormatted and Property are non-null. Defaults apply
 * only when an argument is omitted, so a flag or list can still be null if null is passed
 * explicitly. As a data class, equality and copy() cover every field, including the nested lists.
 */
data class TransportModel(
    val TransferId: Int?,
    val PropertyId: Int?,
    val Description: String?,
    val DateTimeStart: Date?,
    val DateTimeEnd: Date?,
    val DateCreated: Date?,
    val CreatedByUserId: String?,
    val StartOdometer: Float? = null,
    val EndOdometer: Float?,
    val Kilometers: Float?,
    val DriverUserId: String?,
    val VehicleId: Int?,
    val Status: Int?,
    val IsDeleted: Boolean? = false,
    val DeletedByUserId: String?,
    val DateDeleted: Date?,
    val TimeStart: Date?,
    val OriginalTimeStart: Date?,
    val PropertyName: String?,
    val VehicleRegistrationNumber: String?,
    val TotalTime: String?,
    val TotalTimeFormatted: String?,
    val TransactionAmount: Float,
    val TransactionAmountFormatted: String,
    val TotalKilometres: Float?,
    val Vehicle: VehicleModel?,
    val Vehicles: List<VehicleModel>? = emptyList(),
    val Driver: UserProfileModel?,
    val Property: PropertyModel,
    val IsPending: Boolean? = false,
    val IsConfirmed: Boolean? = false,
    val IsClosed: Boolean? = false,
    val TotalFare: Float?,
    val TotalFareFormatted: String?,
    val Passengers: List<PassengerModel>? = emptyList(),
    val PassengerIds: List<Int>? = emptyList(),
    val HasCancellationFee: Boolean? = false
) {}
