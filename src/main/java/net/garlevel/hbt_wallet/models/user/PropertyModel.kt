/*
 * Maps one property record to and from JSON through Gson.
 */
package net.garlevel.hbt_wallet.models.user

import com.google.gson.annotations.SerializedName

/**
 * Numeric fields default to 0 rather than null, while sku and name default to null.
 */
data class PropertyModel (
    @SerializedName("PropertyId") val propertyId: Int?=0,
    @SerializedName("Sku") val sku: String?=null,
    @SerializedName("Name") val name: String?=null,
    @SerializedName("Type") val type: Int?=0
)
