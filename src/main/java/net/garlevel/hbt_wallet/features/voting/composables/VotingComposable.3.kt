package net.garlevel.hbt_wallet.features.voting.composables

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.features.voting.util.VoteUtil
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.voting.VoteListModel

@Composable
fun VoteItemContent(
    item: VoteListModel,
    viewModel: VotingViewModel,
    fragment: VotingFragment,
    closeExpandable: () -> Unit
) {
    val selectedVote = remember {
        mutableStateOf(VoteUtil.getVoteTypeById(item.propertyVote))
    }

    if (item.hasAttachment) {
        OutlinedButton(
            onClick = {
                val context = fragment.requireContext()
                val viewDocumentHelper = ViewDocumentHelper(context)
                val mainActivity = fragment.activity as MainActivity
                mainActivity.showLoader(true, true) { }
                viewDocumentHelper.getDocumentResponse(item.docId) {}
            },
            border = BorderStroke(1.dp, colorResource(id = R.color.gray400)),
            shape = RoundedCornerShape(8),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = colorResource(id = R.color.gray400)
            ),
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
        ) {
            Text(text = "View Document")
        }
    }

    val header = if (VoteUtil.hasVoted(item.propertyVote)) "Your Vote" else "Vote"
    Text(
        text = header,
        modifier = Modifier.padding(top = 16.dp),
        color = colorResource(id = R.color.blue_gradient_dark),
        fontSize = 14.dp.dpToSp(),
        fontFamily = FontFamily(Font(R.font.nunito_bold))
    )

    val yesColors = if (selectedVote.value == "YES") {
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(id = R.color.blue_gradient_dark),
            contentColor = colorResource(id = R.color.gray800)
        )
    } else {
        ButtonDefaults.outlinedButtonColors(contentColor = colorResource(id = R.color.gray800))
    }

    val noColors = if (selectedVote.value == "NO") {
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(id = R.color.blue_gradient_dark),
            contentColor = colorResource(id = R.color.gray800)
        )
    } else {
        ButtonDefaults.outlinedButtonColors(contentColor = colorResource(id = R.color.gray800))
    }

    val abstainColors = if (selectedVote.value == "ABSTAIN") {
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(id = R.color.blue_gradient_dark),
            contentColor = colorResource(id = R.color.gray800)
        )
    } else {
        ButtonDefaults.outlinedButtonColors(contentColor = colorResource(id = R.color.gray800))
    }

    if (!VoteUtil.hasVoted(item.propertyVote)) {
        // YES Vote Button
        OutlinedButton(
            onClick = {
                selectedVote.value = "YES"
            },
            border = if (selectedVote.value != "YES") {
                BorderStroke(1.dp, colorResource(id = R.color.gray800))
            } else null,
            shape = RoundedCornerShape(24),
            colors = yesColors,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                val textColor = if (selectedVote.value == "YES") R.color.white else R.color.gray800
                Text(
                    text = "YES",
                    color = colorResource(id = textColor),
                    textAlign = TextAlign.Center
                )
            }
        }

        // NO Vote Button
        OutlinedButton(
            onClick = {
                selectedVote.value = "NO"
            },
            border = if (selectedVote.value != "NO") {
                BorderStroke(1.dp, colorResource(id = R.color.gray800))
            } else null,
            shape = RoundedCornerShape(24),
            colors = noColors,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                val textColor = if (selectedVote.value == "NO") R.color.white else R.color.gray800
                Text(
                    text = "NO",
                    color = colorResource(id = textColor),
                    textAlign = TextAlign.Center
                )
            }
        }

        // ABSTAIN Vote Button
        OutlinedButton(
            onClick = {
                selectedVote.value = "ABSTAIN"
            },
            border = if (selectedVote.value != "ABSTAIN") {
                BorderStroke(1.dp, colorResource(id = R.color.gray800))
            } else null,
            shape = RoundedCornerShape(24),
            colors = abstainColors,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                val textColor = if (selectedVote.value == "ABSTAIN") R.color.white else R.color.gray800
                Text(
                    text = "ABSTAIN",
                    color = colorResource(id = textColor),
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        // If already voted, show only the voted option
        OutlinedButton(
            onClick = { },
            enabled = false,
            border = null,
            shape = RoundedCornerShape(24),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(id = R.color.blue_gradient_dark),
                contentColor = colorResource(id = R.color.gray800)
            ),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = VoteUtil.getVoteTypeById(item.propertyVote) ?: "No Vote",
                    color = colorResource(id = R.color.white),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    if (!VoteUtil.hasVoted(item.propertyVote)) {
        OutlinedButton(
            onClick = {
                val vote = selectedVote.value
                // The vote type with id 4 counts as no selection
                if (vote != null && vote != VoteUtil.getVoteTypeById(4)) {
                    viewModel.handleSubmission(item.voteId, vote)
                    closeExpandable()
                } else {
                    Toast.makeText(fragment.requireActivity(), "Please select an option to vote", Toast.LENGTH_SHORT).show()
                }
            },
            border = BorderStroke(1.dp, colorResource(id = R.color.gray800)),
            shape = RoundedCornerShape(24),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = colorResource(id = R.color.gray800)
            ),
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)
        ) {
            Text(
                text = "Submit Vote"
            )
        }
    }
}
