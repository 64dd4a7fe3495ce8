package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.voting.VoteListModel

// One expandable vote row: tapping the card toggles the details and rotates the arrow.
@Composable
fun VotingItem(item: VoteListModel, viewModel: VotingViewModel, isLast: Boolean = false,fragment:VotingFragment) {
    // Kept in step with isExpanded only by the click handler: 180 when expanded, 0 when collapsed.
    // The arrow snaps to the new angle without animating.
    val arrowRotationDegree = remember { mutableStateOf(0f) }
    // Remembered so the transition is not rebuilt on each recomposition. It grows from the top
    // over 300 ms, starting at 0.3 alpha.
    val enterTransition = remember {
        expandVertically(
            expandFrom = Alignment.Top,
            animationSpec = tween(300)
        ) + fadeIn(
            initialAlpha = 0.3f,
            animationSpec = tween(300)
        )
    }
    val exitTransition = remember {
        shrinkVertically(
            shrinkTowards = Alignment.Top,
            animationSpec = tween(300)
        ) + fadeOut(
            animationSpec = tween(300)
        )
    }
    // Held with remember, not rememberSaveable, so the expanded state resets to collapsed whenever
    // this item leaves the composition.
    val isExpanded = remember { mutableStateOf(false) }
    // Paired with indication = null, so taps toggle the card without a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = if (isLast) 100.dp else 8.dp)
            .background(colorResource(id = R.color.white))
            .clickable(
                interactionSource = interactionSource,
                indication = null, // No indication, no background overlay
                onClick = {
                    isExpanded.value = !isExpanded.value
                    arrowRotationDegree.value = if (isExpanded.value) 180f else 0f
                }
            )
    ) {
        // Read once here so everything below uses the same snapshot; this also makes the card's
        // content recompose whenever the click handler flips the state.
        val isExpanded = isExpanded.value
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                // weight(1f) gives the subject the leftover width, keeping the arrow and vote icon
                // at the row's end.
                Text(
                    text = "${item.subject}:",
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.gray800),
                    fontSize = 16.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito_bold))
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = "Expandable Arrow",
                    modifier = Modifier
                        .rotate(arrowRotationDegree.value)
                )
                // This icon is added only when VoteUtil.hasVoted returns true for
                // item.propertyVote.
                if (VoteUtil.hasVoted(item.propertyVote)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_voting),
                        contentDescription = "Arrow",
                        modifier = Modifier.padding(start = 3.dp),
                        tint = colorResource(id = R.color.blue_gradient_dark)
                    )
                }
            }

            // When expanded, the 999999 line limit leaves the description effectively uncapped;
            // when collapsed, it shows two lines. A null description falls back to "No Subject".
            Text(
                text = item.description ?: "No Subject",
                color = colorResource(id = R.color.gray800),
                fontSize = 14.dp.dpToSp(),
                fontFamily = FontFamily(Font(R.font.nunito_semibold)),
                maxLines = if(isExpanded) 999999 else 2
            )

            AnimatedVisibility(
                visible = isExpanded,
                enter = enterTransition,
                exit = exitTransition
            ) {
                VotingItemDetails(item, viewModel,fragment,isExpanded)
            }
        }
    }
}
