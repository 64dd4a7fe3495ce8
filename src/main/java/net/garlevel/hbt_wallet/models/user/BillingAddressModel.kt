/*
 * Holds a billing address for Gson, mapping PascalCase JSON keys to fields.
 */
package net.garlevel.hbt_wallet.models.user

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var defaulting to null, so an empty instance can be filled in later.
 */
data class BillingAddressModel (
    @SerializedName("Address") var address: String? = null,
    @SerializedName("City") var city: String? = null,
    @SerializedName("Province") var province: String? = null,
    @SerializedName("ZipCode") var zipCode: String? = null,
    @SerializedName("Country") var country: String? = null
)
