package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.voting.VoteListModel

// Small state read and write helpers, and the VoteListView composable that shows the vote list
// or an empty-state notice.
private fun MutableState<Boolean>.readBooleanState(): Boolean = this.value

private fun MutableState<Boolean>.writeBooleanState(value: Boolean) {
    this.value = value
}

private fun MutableState<Int>.setIntState(value: Int) {
    this.value = value
}

private fun MutableState<Int>.readIntState(): Int = this.value

private fun MutableState<Float>.readFloatState(): Float = this.value

private fun MutableState<Float>.writeFloatState(value: Float) {
    this.value = value
}


/**
 * Shows the vote list, or a centred notice when it is empty. isHistorical (default false) picks
 * the notice text and which voteListItem form builds the rows.
 */
@Composable
fun VoteListView(list: List<VoteListModel>, viewModel: VotingViewModel, isHistorical: Boolean = false, fragment: VotingFragment) {
    // Both branches lay out the same way. Only the empty-state text and the row builder differ, so
    // layout changes must be made in both.
    if(!isHistorical) {
        if (list.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // size is applied before padding, so the padding eats into the 150dp box. The
                // drawn icon gets 150 - 32 - 32 = 86dp of width and 150 - 32 = 118dp of height.
                Icon(
                    painter = painterResource(R.drawable.ic_voting),
                    contentDescription = "",
                    modifier = Modifier
                        .size(150.dp)
                        .padding(start = 32.dp, top = 32.dp, end = 32.dp),
                    tint = colorResource(id = R.color.gray500)
                )

                Text(
                    text = "No subjects to vote on at this time.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 16.dp),
                    color = colorResource(id = R.color.gray500),
                    fontSize = 26.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito_bold)),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // LazyColumn composes only the rows on screen, so long lists are not built all at
            // once.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {

                // Open votes pass the view model to the row builder. Its result is used directly
                // as the itemsIndexed row content.
                itemsIndexed(list, itemContent = voteListItem(list, viewModel, list, fragment ))

            }
        }
    }
    else {
        if (list.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Icon(
                    painter = painterResource(R.drawable.ic_voting),
                    contentDescription = "",
                    modifier = Modifier
                        .size(150.dp)
                        .padding(start = 32.dp, top = 32.dp, end = 32.dp),
                    tint = colorResource(id = R.color.gray500)
                )

                Text(
                    text = "No Subjects Voted On",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 16.dp),
                    color = colorResource(id = R.color.gray500),
                    fontSize = 26.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito_bold)),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {

                // Historical rows are built without the view model, unlike the open list.
                itemsIndexed(list, itemContent = voteListItem(list, fragment, list))

            }
        }
    }


}
