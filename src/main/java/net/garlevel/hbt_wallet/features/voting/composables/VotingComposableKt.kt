package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.features.voting.util.VoteUtil
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.voting.VoteListModel

// Shared duration for the expansion transition of the voting items.
const val EXPANSTION_TRANSITION_DURATION = 300

// Card for one finished vote; tapping it expands or collapses the description.
@Composable
fun VotingItemHistorical(item: VoteListModel, fragment: VotingFragment, isLast: Boolean = false) {
    // Holds the arrow's rotation in degrees. It changes only in the click handler, in step with
    // isExpanded.
    var degrees by remember { mutableStateOf(0f) }
    // The animation specs are remembered so they are built once per composition rather than on
    // every recomposition.
    val enterAnimation = remember {
        expandVertically(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), expandFrom = Alignment.Top) +
            fadeIn(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), initialAlpha = 0.3f)
    }
    val exitAnimation = remember {
        shrinkVertically(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), shrinkTowards = Alignment.Top) +
            fadeOut(animationSpec = tween(EXPANSTION_TRANSITION_DURATION))
    }
    var isExpanded by remember { mutableStateOf(false) }
    var hasOverFlow by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // The last card gets 100dp of bottom padding instead of 8dp, which leaves extra space below
    // the final item.
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = if (isLast) 100.dp else 8.dp)
            .background(colorResource(R.color.white))
            .clickable(interactionSource = interactionSource, indication = null) {
                // Toggling must come before the rotation, because degrees reads the new isExpanded
                // value. Collapsed maps to 0 and expanded to 180, which points the arrow up.
                isExpanded = !isExpanded
                degrees = if (isExpanded) 180f else 0f
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets this column take the remaining width, so the subject row and
                // description share one width.
                Column(modifier = Modifier.weight(1f)) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "${item.subject}:",
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.gray800),
                            fontSize = 16.dp.dpToSp(),
                            fontFamily = FontFamily(Font(R.font.nunito_bold))
                        )
                        // The arrow is absent on the first frame. It appears only after a text
                        // layout has reported overflow, so a description that fits in two lines
                        // never gets an arrow.
                        if (hasOverFlow) {
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_down),
                                contentDescription = "Expandable Arrow",
                                modifier = Modifier.rotate(degrees)
                            )
                        }
                    }
                    // hasOverFlow is only ever set to true, never cleared. Once the two-line
                    // collapsed text overflows, the arrow stays, even after expanding removes the
                    // overflow. The 999999 cap stands in for no limit when expanded, and a null
                    // description shows "No Subject".
                    Text(
                        text = item.description ?: "No Subject",
                        color = colorResource(R.color.gray800),
                        fontSize = 14.dp.dpToSp(),
                        fontFamily = FontFamily(Font(R.font.nunito_semibold)),
                        maxLines = if (!isExpanded) 2 else 999999,
                        onTextLayout = { if (it.hasVisualOverflow) hasOverFlow = true }
                    )
                }
            }
            // The attachment button is shown only when hasAttachment is true. Opening the
            // attachment is delegated to the fragment with the whole item.
            if (item.hasAttachment) {
                OutlinedButton(
                    onClick = { fragment.openAttachment(item) },
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    shape = RoundedCornerShape(8),
                    border = BorderStroke(1.dp, colorResource(R.color.gray400)),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(R.color.gray400))
                ) {
                    Text(text = "View Attachment")
                }
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Result: ${item.voteResult}",
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .weight(1f),
                    color = colorResource(R.color.blue_gradient_dark),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito_bold))
                )
                // propertyVote is an id, and VoteUtil maps it to the label shown here.
                Text(
                    text = "Your Vote: ${VoteUtil.getVoteTypeById(item.propertyVote)}",
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .weight(1f),
                    color = colorResource(R.color.blue_gradient_dark),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito_bold))
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Yes: ${item.yesCount}",
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .weight(1f),
                    color = colorResource(R.color.gray800),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito))
                )
                Text(
                    text = "No: ${item.noCount}",
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .weight(1f),
                    color = colorResource(R.color.gray800),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito))
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Abstain: ${item.abstainCount}",
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .weight(1f),
                    color = colorResource(R.color.gray800),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito))
                )
                Text(
                    text = "Did Not Vote: ${item.didNotVoteCount}",
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .weight(1f),
                    color = colorResource(R.color.gray800),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito))
                )
            }
        }
    }
}
