/*
 * Describes a wallet's balance, reference and on-account booking permission, read from capitalized
 * JSON keys.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a wallet can be built with no arguments.
 */
data class WalletModel (

    @SerializedName("Balance") var balance: Float? = 0.0f,
    @SerializedName("Reference") val reference: String? = null,
    @SerializedName("CanBookOnAccount") val canBookOnAccount: Boolean = false
)
