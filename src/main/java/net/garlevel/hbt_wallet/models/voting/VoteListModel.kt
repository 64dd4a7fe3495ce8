package net.garlevel.hbt_wallet.models.voting

import java.util.Date

/**
 * PropertyVote is the only var; changing it changes equals and hashCode, so don't change it while
 * the instance is a hash key.
 */
data class VoteListModel (
        val VoteId: Int,
        val Description: String? = null,
        val Subject: String? = null,
        val Created: Date,
        val DocId: String? = null,
        val Status: Boolean? = null,
        val VoterCount: Int,
        val YesCount: Int,
        val NoCount: Int,
        val AbstainCount: Int,
        val VoteResult: String? = null,
        val PropertyId: Int,
        var PropertyVote: Int,
        val VoteDetails: String? = null,
        val HasAttachment: Boolean,
        val CreatedDate: String? = null,
        val DidNotVoteCount: Int
)
