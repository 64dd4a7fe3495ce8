package net.garlevel.hbt_wallet.models

/**
 * Balance defaults to 0 but is a nullable var, so readers must handle null.
 */
data class WalletModel (

    var Balance: Float? = 0.0f,
    val Reference: String? = null,
    val CanBookOnAccount: Boolean = false
)
