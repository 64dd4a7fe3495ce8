/*
 * Declares the Retrofit calls for property voting: fetching a property's vote subjects filtered by
 * the active flag, and posting a vote, whose reply is a Boolean.
 */
package net.garlevel.hbt_wallet.rest.voting

import net.garlevel.hbt_wallet.models.voting.VoteListModel
import net.garlevel.hbt_wallet.models.voting.VoteSubmissionModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VotingApiClient {
    @GET("Voting")
    fun getVoteSubjects(
        @Query("propertyId") id: Int,
        @Query("active") activeVotes:  Boolean

    ): Call<List<VoteListModel>>

    @POST("SubmitVote")
    fun postVote(
        @Body voteSubmissionModel: VoteSubmissionModel
    ): Call<Boolean>


}
