/*
 * A no-argument callback that collapses an item by writing false into the shared expanded state.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.runtime.MutableState

internal class CollapseVotingItem(
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isExpanded.value = false
    }

}
