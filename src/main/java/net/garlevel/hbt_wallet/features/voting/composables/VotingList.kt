/*
 * Lays out two vote lists from the view model in one column: open votes, a "Vote History" heading,
 * then closed votes. Both lists are LiveData read as Compose state, so a new value from either one
 * recomposes the column.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel

/**
 * The open votes (under the screen's "Current Open Votes" heading), then the closed votes with
 * their results; each half scrolls on its own.
 */
@Composable
fun VotingList(vm: VotingViewModel, fragment: VotingFragment) {
    // The empty list is used until the LiveData has a value, so the first frame shows two empty
    // lists instead of waiting for data.
    val openVotes by vm.voteSrcActive.observeAsState(emptyList())
    val closedVotes by vm.voteSrcHistorical.observeAsState(emptyList())

    Column {
        // Equal weights give each list half of the height left after the unweighted heading. The
        // boolean passed to VoteListView is false for the open list and true for the closed list.
        Box(modifier = Modifier.weight(1f)) {
            VoteListView(openVotes, vm, false, fragment)
        }
        Text(
            text = "Vote History",
            fontSize = 20.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W900,
            modifier = Modifier.padding(4.dp)
        )
        Box(modifier = Modifier.weight(1f)) {
            VoteListView(closedVotes, vm, true, fragment)
        }
    }
}
