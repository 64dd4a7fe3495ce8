package net.garlevel.hbt_wallet.models.voting

/**
 * Vote is a plain Int; nothing here limits it to valid choices.
 */
data class VoteSubmissionModel(
    val VoteId: Int,
    val PropertyId: Int,
    val Vote: Int
)
