/*
 * Sends one property's vote on one vote item as VoteId, PropertyId and Vote keys.
 */
package net.garlevel.hbt_wallet.models.voting

import com.google.gson.annotations.SerializedName

data class VoteSubmissionModel(
    @SerializedName("VoteId") val voteId: Int,
    @SerializedName("PropertyId") val propertyId: Int,
    @SerializedName("Vote") val vote: Int
)
