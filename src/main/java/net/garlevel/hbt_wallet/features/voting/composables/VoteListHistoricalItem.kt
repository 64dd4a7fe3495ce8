/*
 * Renders one row of a lazy list of past votes by index. VotingItemHistorical receives a flag that
 * is true only at the last index of list.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.models.voting.VoteListModel

class VoteListHistoricalItem(
    private val items: List<VoteListModel>,
    private val fragment: VotingFragment,
    private val list: List<VoteListModel>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The last-row check uses list rather than items, so the flag only matches the final row
        // when both lists have the same size.
        VotingItemHistorical(
            items[index],
            fragment,
            index == list.size - 1
        )
    }

}
