package net.garlevel.hbt_wallet.models.purchaseapproval

/**
 * Every field is required and non-null; none has a default.
 */
data class CurrencyModel(
    val CurrencyId: Int,
    val Territory: String,
    val Currency: String,
    val IsoCode: String,
    val Symbol: String,
    val DecimalEncoding: String,
    val OrderId: Int,
    val CurrencyFormatISCT: String
)
