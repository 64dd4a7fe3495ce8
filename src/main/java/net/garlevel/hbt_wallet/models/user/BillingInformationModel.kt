/*
 * Holds a payer's name and address for Gson, using State and Postal keys where BillingAddressModel
 * uses Province and ZipCode.
 */
package net.garlevel.hbt_wallet.models.user

import com.google.gson.annotations.SerializedName

/**
 * All seven fields are nullable vars defaulting to null.
 */
data class BillingInformationModel (
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("Address") var address: String? = null,
    @SerializedName("Country") var country: String? = null,
    @SerializedName("State") var state: String? = null,
    @SerializedName("City") var city: String? = null,
    @SerializedName("Postal") var postal: String? = null
)
