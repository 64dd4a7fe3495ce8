/*
 * Defines the voting store state and its action types; screens observe the three LiveData fields,
 * which the reducer fills with postValue so writes may come from any thread.
 */
package net.garlevel.hbt_wallet.features.voting.state

import androidx.lifecycle.MutableLiveData
import net.garlevel.hbt_wallet.models.voting.VoteListModel
import net.garlevel.hbt_wallet.models.voting.VoteSubmissionModel
import org.rekotlin.Action
import org.rekotlin.StateType

data class VotingState(
    var openSubjects: List<VoteListModel> = listOf(),
    var closedSubjects: List<VoteListModel> = listOf(),
    var didSubmit: Boolean? = null,
    var voteCompleted: Boolean = false,
    var votingLoadError: Boolean = false

) : StateType {
    /**
     * These are declared in the class body, so they are outside the data class's equals, hashCode
     * and copy; a copied state gets new, empty LiveData instances.
     */
    val openSubjectsLiveData = MutableLiveData<List<VoteListModel>>()
    val closedSubjectsLiveData = MutableLiveData<List<VoteListModel>>()
    val didSubmitLiveData = MutableLiveData<Boolean>()

    /**
     * The "Vote submitted" dialog shows from a successful submission until HideDialog.
     */
    val showDialog: Boolean get() = didSubmitLiveData.value == true

    /**
     * RequestAllSubjects and SubmitVote are acted on by the middleware; the other four are handled
     * only by the reducer.
     */
    class Actions {
        class RequestAllSubjects(val active: Boolean): Action
        class ReturnAllSubjects(val active: Boolean, val list: List<VoteListModel>): Action
        class SubmitVote(val vote: VoteSubmissionModel): Action
        class DidSubmitVote(val didSubmit: Boolean): Action
        class HideDialog: Action
        class ReinitState: Action
    }
}
