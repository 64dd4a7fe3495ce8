/*
 * Backs the voting screen with LiveData for open subjects, closed subjects and the submit result,
 * taken from the store's voting state when it exists. All refreshes go through store dispatches,
 * made on demand or by a one-minute timer that runs until the view model is cleared. A submission
 * writes the chosen vote into the matching open subject, reposts that list, then dispatches the
 * submission.
 */
package net.garlevel.hbt_wallet.features.voting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.features.voting.state.VotingState
import net.garlevel.hbt_wallet.features.voting.util.VoteUtil
import net.garlevel.hbt_wallet.models.voting.VoteListModel
import net.garlevel.hbt_wallet.models.voting.VoteSubmissionModel
import net.garlevel.hbt_wallet.store

class VotingViewModel(): ViewModel() {

    private var state: VotingState? = store.state.votingState

    /**
     * Without a voting state these are new local holders that the store does not share.
     */
    val voteSrcActive: MutableLiveData<List<VoteListModel>> = state?.openSubjectsLiveData ?: MutableLiveData(emptyList())
    val voteSrcHistorical: MutableLiveData<List<VoteListModel>> = state?.closedSubjectsLiveData ?: MutableLiveData(emptyList())
    val didSubmitVote: MutableLiveData<Boolean> = state?.didSubmitLiveData ?: MutableLiveData(false)
    val showSubmissionDialog: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The voting screen recomposes on each submission result, and on HideDialog.
     */
    val votesObserverSubject: LiveData<Boolean> = didSubmitVote
    private var isSubmittingVote = false
    private var pollingTimer: Timer? = null

    fun clearIsSubmittingVote(submitting: Boolean) {
        isSubmittingVote = submitting
    }

    /**
     * Refreshes the votes every minute while the screen's view model lives; started once.
     */
    fun runVotingPollingJobTimer() {
        // A second call keeps the existing timer. The first refresh fires after 60 seconds, not at
        // once.
        if (pollingTimer != null) return
        pollingTimer = Timer().apply {
            // run executes on the timer's own thread, so polled refreshes dispatch off the main
            // thread.
            schedule(object : TimerTask() { override fun run() = requestVotingData() }, 60_000, 60_000)
        }
    }

    override fun onCleared() {
        pollingTimer?.cancel()
    }

    fun requestVotingData() {
        store.dispatch(VotingState.Actions.RequestAllSubjects(true))
        store.dispatch(VotingState.Actions.RequestAllSubjects(false))
    }

    fun handleSubmission(
        voteId: Int,
        vote: String?
    ) {
        // For example, "NO" gives 2, which is stored on the subject and also sent in the
        // submission.
        val subVoteId = VoteUtil.getVoteIdByString(vote)
        val openSub = voteSrcActive.value
        // voteIdx is -1 when no open subject has this voteId, and the list is then reposted
        // unchanged.
        val voteIdx = openSub?.indexOfFirst { it.voteId == voteId }

        if (openSub != null && voteIdx != null && voteIdx >= 0) {
            (openSub)[voteIdx].propertyVote = subVoteId
        }

        // The same list instance is posted again so observers pick up the edited subject.
        voteSrcActive.postValue(openSub)

        store.dispatch(VotingState.Actions.SubmitVote(
            VoteSubmissionModel(
                voteId = voteId,
                propertyId =  WatersportsApplication.prefs.currentProperty ?: -1,
                vote = VoteUtil.getVoteIdByString(vote)
            )
        ))
    }

    fun updateStateAfterVote() {
        store.dispatch(VotingState.Actions.ReinitState())
    }



}
