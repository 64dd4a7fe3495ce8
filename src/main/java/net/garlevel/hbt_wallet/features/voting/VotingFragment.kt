/*
 * Hosts the voting screen as a Compose UI inside a fragment and reloads voting data through the
 * view model each time the fragment resumes. The composable receives the fragment itself, so it
 * can call back into fragment methods such as opening a closed vote's attachment.
 */
package net.garlevel.hbt_wallet.features.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.voting.composables.VotingComposable
import net.garlevel.hbt_wallet.features.voting.composables.VotingItemHistoricalAction
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.models.voting.VoteListModel

class VotingFragment : BaseInputFragment() {

    private val mainViewModel: VotingViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, not only at creation, data is fetched again after
        // returning from another screen.
        mainViewModel.requestVotingData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                VotingComposable(fragment = this@VotingFragment, mainViewModel)
            }
        }
    }

    /**
     * Downloads a closed vote's attachment and previews it.
     */
    fun openAttachment(item: VoteListModel) = VotingItemHistoricalAction(this, item)()
}
