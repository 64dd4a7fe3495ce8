package net.garlevel.hbt_wallet.models.weather

/**
 * Measurements defaults to empty when a caller constructs this without it.
 */
data class WeatherModel(
    var SettingsId: Int,
    var Name: String,
    var Measurements: List<Measurements> = emptyList(),
    var High: Float,
    var Low: Float,
    var Average: Float
)
