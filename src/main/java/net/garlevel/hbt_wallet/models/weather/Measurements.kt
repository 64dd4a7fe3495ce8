package net.garlevel.hbt_wallet.models.weather

/**
 * One averaged reading for a date; Date is kept as text.
 */
data class Measurements(
    var Date: String,
    var Average: Float
)
