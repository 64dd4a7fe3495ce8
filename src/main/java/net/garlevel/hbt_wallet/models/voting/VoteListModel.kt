/*
 * Holds one vote record that Gson fills from JSON, with each property bound by @SerializedName to
 * a capitalized key such as VoteId or YesCount. Created is read as a Date, while CreatedDate stays
 * a raw string.
 */
package net.garlevel.hbt_wallet.models.voting

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Only propertyVote is a var, so a caller can update this property's recorded vote in place while
 * every other field stays fixed. The defaults of null apply only when the class is built in Kotlin
 * code.
 */
data class VoteListModel (
        @SerializedName("VoteId") val voteId: Int,
        @SerializedName("Description") val description: String? = null,
        @SerializedName("Subject") val subject: String? = null,
        @SerializedName("Created") val created: Date,
        @SerializedName("DocId") val docId: String? = null,
        @SerializedName("Status") val status: Boolean? = null,
        @SerializedName("VoterCount") val voterCount: Int,
        @SerializedName("YesCount") val yesCount: Int,
        @SerializedName("NoCount") val noCount: Int,
        @SerializedName("AbstainCount") val abstainCount: Int,
        @SerializedName("VoteResult") val voteResult: String? = null,
        @SerializedName("PropertyId") val propertyId: Int,
        @SerializedName("PropertyVote") var propertyVote: Int,
        @SerializedName("VoteDetails") val voteDetails: String? = null,
        @SerializedName("HasAttachment") val hasAttachment: Boolean,
        @SerializedName("CreatedDate") val createdDate: String? = null,
        @SerializedName("DidNotVoteCount") val didNotVoteCount: Int
)
