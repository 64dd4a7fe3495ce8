package net.garlevel.hbt_wallet.models.transport

/**
 * Make, Model, Colour and both document fields have no defaults, so every construction must pass
 * them. IsDeleted defaults to false.
 */
data class VehicleModel(
    val VehicleId: Int? = null,
    val RegistrationNumber: String? = null,
    val PricePerKilometre: Float? = null,
    val PricePerHour: Float? = null,
    val CancellationPolicy: Int? = null,
    val CancellationFee: Float? = null,
    val Make: String?,
    val Model: String?,
    val Colour: String?,
    val DocumentId: String?,
    val DocumentIdUpload: String?,
    val IsDeleted: Boolean = false
)
