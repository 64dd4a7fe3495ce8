/*
 * Holds one vehicle record for Gson, mapping each field to the PascalCase JSON key named in its
 * @SerializedName annotation.
 */
package net.garlevel.hbt_wallet.models.transport

import com.google.gson.annotations.SerializedName

/**
 * Id, registration, pricing and cancellation fields default to null and isDeleted to false, but
 * make, model, colour and both document fields have no default, so Kotlin callers must pass them,
 * even as null.
 */
data class VehicleModel(
    @SerializedName("VehicleId") val vehicleId: Int? = null,
    @SerializedName("RegistrationNumber") val registrationNumber: String? = null,
    @SerializedName("PricePerKilometre") val pricePerKilometre: Float? = null,
    @SerializedName("PricePerHour") val pricePerHour: Float? = null,
    @SerializedName("CancellationPolicy") val cancellationPolicy: Int? = null,
    @SerializedName("CancellationFee") val cancellationFee: Float? = null,
    @SerializedName("Make") val make: String?,
    @SerializedName("Model") val model: String?,
    @SerializedName("Colour") val colour: String?,
    @SerializedName("DocumentId") val documentId: String?,
    @SerializedName("DocumentIdUpload") val documentIdUpload: String?,
    @SerializedName("IsDeleted") val isDeleted: Boolean = false
)
