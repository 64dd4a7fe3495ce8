/*
 * Turns a key function over index and item into an index-only lookup by reading items at that
 * index.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import net.garlevel.hbt_wallet.models.voting.VoteListModel

class VoteListHistoricalKeyProvider(
    private val key: (Int, VoteListModel) -> Any,
    private val items: List<VoteListModel>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
