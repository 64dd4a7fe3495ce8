/*
 * Renders one vote item's content inside an animated visibility scope as a top-aligned column,
 * handing VoteItemContent a callback that flips the shared isExpanded state. The caller owns that
 * MutableState, so any flip made here reaches whatever reads it to drive the expand animation.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.models.voting.VoteListModel

class VotingItemAnimatedContent(
    private val item: VoteListModel,
    private val viewModel: VotingViewModel,
    private val fragment: VotingFragment,
    private val isExpanded: MutableState<Boolean>
) {
    /**
     * Content is an extension on AnimatedVisibilityScope, so it can only be called from within an
     * AnimatedVisibility content block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val modifier = Modifier
            .padding(top = 6.dp)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Callback is only created here; VoteItemContent decides when to toggle
            val onToggle: () -> Unit = remember(isExpanded) {
                { isExpanded.value = !isExpanded.value }
            }

            // The remembered onToggle is rebuilt only when a different MutableState instance is
            // passed, so recompositions reuse one lambda. The arguments are positional and must
            // follow VoteItemContent's parameter order.
            VoteItemContent(
                item,
                viewModel,
                fragment,
                onToggle
            )
        }
    }
}
