/*
 * Pairs an account holder name with a nested BillingAddressModel for Gson.
 */
package net.garlevel.hbt_wallet.models.user

import com.google.gson.annotations.SerializedName

/**
 * Neither field has a default, so both must be passed.
 */
data class BillingModel (
    @SerializedName("BillingAccountHolder") val billingAccountHolder: String?,
    @SerializedName("BillingAddressObject") val billingAddressObject: BillingAddressModel?
)
