/*
 * Applies voting results by posting them to the LiveData fields of the existing state, then
 * returns that same instance. A new VotingState is created only when none exists yet.
 */
package net.garlevel.hbt_wallet.features.voting.state

import org.rekotlin.Action

fun votingReducer(action: Action, state: VotingState?): VotingState {
    var votingState = state ?: VotingState()
    when(action) {
        is VotingState.Actions.ReturnAllSubjects -> {
            if (action.active) {
                votingState.openSubjectsLiveData.postValue(action.list)
            } else {
                votingState.closedSubjectsLiveData.postValue(action.list)
            }
        }
        is VotingState.Actions.DidSubmitVote -> {
            votingState.didSubmitLiveData.postValue(action.didSubmit)
        }
        is VotingState.Actions.ReinitState -> {
            // Only the open list is emptied; the closed list keeps its last value.
            votingState.openSubjectsLiveData.postValue(emptyList())
        }
        is VotingState.Actions.HideDialog -> {
            votingState.didSubmitLiveData.postValue(null)
        }
    }
    return votingState
}
