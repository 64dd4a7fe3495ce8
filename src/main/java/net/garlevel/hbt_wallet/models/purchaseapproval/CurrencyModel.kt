/*
 * Gson-mapped description of one currency: its numeric id, territory, name, ISO code and symbol,
 * plus decimal-encoding, ordering and format strings. PurchaseApprovalModel nests it beside its
 * own currencyId.
 */
package net.garlevel.hbt_wallet.models.purchaseapproval

import com.google.gson.annotations.SerializedName

data class CurrencyModel(
    @SerializedName("CurrencyId") val currencyId: Int,
    @SerializedName("Territory") val territory: String,
    @SerializedName("Currency") val currency: String,
    @SerializedName("IsoCode") val isoCode: String,
    @SerializedName("Symbol") val symbol: String,
    @SerializedName("DecimalEncoding") val decimalEncoding: String,
    @SerializedName("OrderId") val orderId: Int,
    @SerializedName("CurrencyFormatISCT") val currencyFormatISCT: String
)
