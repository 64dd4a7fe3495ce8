package net.garlevel.hbt_wallet.models.payments

/**
 * Both recipient fields default to null; only Amount must be supplied.
 */
data class FundFriendModel(
    val FundUserId: String? = null,
    val UniqueIdentifier: String? = null,
    val Amount: Float
)
