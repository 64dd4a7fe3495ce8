/*
 * Fills its container with the vote-submitted screen and keeps no state of its own. The caller
 * owns both state holders. Because the icon size and the text visibility are read during
 * composition, each change made from outside recomposes this content.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R

/**
 * Content of the submission successful dialog: a gradient background with the
 * voting icon, whose size follows [animatedDpState], and content that fades in
 * and out with [visible].
 */
@Composable
internal fun SubmissionSuccessfulDialogContent(
    animatedDpState: State<Dp>,
    visible: MutableState<Boolean>,
) {
    // The gradient runs top to bottom, from the light blue colour resource to the dark one. Center
    // arrangement keeps the icon and the text stacked in the middle.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(R.color.blue_gradient_light),
                        colorResource(R.color.blue_gradient_dark)
                    )
                )
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The size is applied before the padding, so the 32 dp insets on the start, end and top
        // sit inside the animated size and shrink the drawn icon. For example, a 200 dp size
        // leaves a 136 dp wide and 168 dp high drawing area.
        Icon(
            painter = painterResource(id = R.drawable.ic_voting),
            contentDescription = "",
            modifier = Modifier
                .size(animatedDpState.value)
                .padding(start = 32.dp, end = 32.dp, top = 32.dp),
            tint = colorResource(id = R.color.white)
        )
        // Fades in from 40% opacity with the default timing and fades out over 250 ms.
        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(initialAlpha = 0.4f),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 250)
            )
        ) {
            // Padding of 32 dp on every side keeps the confirmation text away from the dialog
            // edges.
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.vote_submitted),
                    color = colorResource(id = R.color.white),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}
