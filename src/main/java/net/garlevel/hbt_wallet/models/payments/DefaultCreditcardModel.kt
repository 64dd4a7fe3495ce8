package net.garlevel.hbt_wallet.models.payments

/**
 * Both fields are non-null without defaults, so callers must always supply them.
 */
data class DefaultCreditcardModel(
    val AspNetUserId : String,
    val CardUniqueNumber : String
)
