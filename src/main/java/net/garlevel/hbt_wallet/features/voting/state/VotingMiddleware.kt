/*
 * Turns voting actions into network calls and reports the outcomes back as new actions. Each
 * action is passed to the next dispatch first, so the reducer sees the request before any reply
 * arrives. The helpers then run the blocking Retrofit call inside doAsync, which keeps it off the
 * calling thread. Results go out through the store's top-level dispatch function, so reply actions
 * travel the whole middleware chain again.
 */
package net.garlevel.hbt_wallet.features.voting.state

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.models.voting.VoteSubmissionModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.voting.VotingApiClient
import org.jetbrains.anko.doAsync
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

val votingMiddleware: Middleware<AppState> = {
    dispatchFunction: DispatchFunction,
    getState: () -> AppState? ->

    {
        nextDispatch: DispatchFunction ->
        {
            action: Action ->
            if (action is VotingState.Actions.RequestAllSubjects) {
                nextDispatch(action)
                // The active flag comes back unchanged in ReturnAllSubjects, which tells the
                // reducer whether to fill the open list or the closed list.
                returnVoteData(action.active, dispatchFunction)
            } else if (action is VotingState.Actions.SubmitVote) {
                nextDispatch(action)
                handleSubmission(action.vote, dispatchFunction)
            } else {
                nextDispatch(action)
            }
        }
    }

}

fun handleSubmission(model: VoteSubmissionModel, dispatcher: (Action) -> Unit) {
    val apiClient = WatersportsApi().getClient()!!.create(VotingApiClient::class.java)
    val submitCall = apiClient.postVote(model)
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val result = submitCall.execute()
            // didSubmit is true only when the status is successful and the body is true; a null
            // body or an error status both give false.
            dispatcher(VotingState.Actions.DidSubmitVote(didSubmit = if (result.isSuccessful) result.body() ?: false else false))
        } catch (ex: Exception) {
            // A thrown exception still dispatches DidSubmitVote(false), so observers always
            // receive an outcome.
            dispatcher(VotingState.Actions.DidSubmitVote(didSubmit = false))
        }
    }
}


fun returnVoteData(active: Boolean,  dispatcher: (Action) -> Unit) {
    val apiClient = WatersportsApi().getClient()!!.create(VotingApiClient::class.java)
    // When no current property is stored, -1 is sent as the property id.
    val currentProperty = WatersportsApplication.prefs.currentProperty ?: -1
    val subjectCall = apiClient.getVoteSubjects(currentProperty, active)
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val result = subjectCall.execute()
            // An unsuccessful status dispatches nothing.
            if (result.isSuccessful) {
                val subjectList = result.body() ?: listOf()
                dispatcher(VotingState.Actions.ReturnAllSubjects(active, subjectList))
            }
        }
    }
    catch(ex: Exception) {
        // Failures leave the subject lists unchanged
    }
}
