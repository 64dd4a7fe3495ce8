package net.garlevel.hbt_wallet.models.weather

import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds keys containing spaces and brackets, so property names can change freely.
 */
data class TemperatureModel(
    @SerializedName("Pool (6m)") val pool: Float,
    @SerializedName("Sea (1m)") val seaOne: Float,
    @SerializedName("Sea (5m)") val seaFive: Float
)
