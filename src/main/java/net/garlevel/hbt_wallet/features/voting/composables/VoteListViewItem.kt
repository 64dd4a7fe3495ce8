/*
 * Renders one row of the voting list by index. VotingItem receives the item, the view model, the
 * fragment, and a flag that is true only at the last index of list.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.models.voting.VoteListModel

class VoteListViewItem(
    private val items: List<VoteListModel>,
    private val viewModel: VotingViewModel,
    private val list: List<VoteListModel>,
    private val fragment: VotingFragment
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // items[index] throws if the index lies outside items. The last-row flag is measured
        // against list, not items.
        VotingItem(
            items[index],
            viewModel,
            index == list.size - 1,
            fragment
        )
    }

}
