/*
 * Records in the shared state whether laid-out text is clipped or runs past two lines; three lines
 * set it true even without visual overflow.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class VotingItemOverflowListener(
    private val hasOverFlow: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {

    override fun invoke(it: TextLayoutResult) {
        val hasOverFlow = it.hasVisualOverflow || it.lineCount > 2

        this.hasOverFlow.value = hasOverFlow
    }
}
