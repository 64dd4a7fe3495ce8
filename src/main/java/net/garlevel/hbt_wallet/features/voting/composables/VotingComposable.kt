/*
 * Renders the voting screen with Jetpack Compose. VotingComposable reads the global store's
 * votingState to choose between a completion spinner, a load-error button and the open-votes list,
 * and it shows SubmissionSuccessfulDialog on top whenever the store's showDialog is true.
 * VoteListView picks either an empty-state notice or a lazy list for open or historical votes.
 * VotingItem and VotingItemHistorical are expandable cards that share
 * EXPANSTION_TRANSITION_DURATION. VoteItemContent keeps the user's choice in local state and
 * passes it to the view model's handleSubmission only when Submit is tapped. Votes that
 * VoteUtil.hasVoted reports as already cast are shown read-only.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import java.util.Timer
import java.util.TimerTask
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.features.voting.state.VotingState
import net.garlevel.hbt_wallet.features.voting.util.VoteUtil
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.voting.VoteListModel
import net.garlevel.hbt_wallet.store

// Small state read and write helpers, and the VoteListView composable that shows the vote list
// or an empty-state notice.
private fun MutableState<Boolean>.readBooleanState(): Boolean = this.value

/**
 * Writing value on a MutableState marks it changed, so composables that read it are recomposed.
 */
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
 * isHistorical selects between the open-vote branch and the historical branch. Each branch has its
 * own empty-list message and its own row builder, and viewModel is passed on only in the open
 * branch.
 */
@Composable
fun VoteListView(list: List<VoteListModel>, viewModel: VotingViewModel, isHistorical: Boolean = false, fragment: VotingFragment) {
    // Open votes: an empty list shows the voting icon with a "nothing to vote on" message, and a
    // non-empty list shows lazily built rows.
    if(!isHistorical) {
        if (list.isEmpty()) {
            // A full-size column centered on both axes places the notice in the middle of the
            // available space, not at the top.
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
            // LazyColumn composes only the rows on screen, so row-level remember state is rebuilt
            // when a row scrolls back into view.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {

                // The item argument is ignored and only the index is forwarded. VoteListViewItem
                // is called with the list twice, the view model and the fragment, and its result
                // is invoked with this LazyItemScope receiver and the index.
                itemsIndexed(list) { index, _ -> VoteListViewItem(list, viewModel, list, fragment)(this, index) }

            }
        }
    }
    else {
        // The historical branch has the same layout as the open one and differs only in its empty
        // text and in its row builder.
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

                // The historical row builder gets the list twice and the fragment, but no view
                // model.
                itemsIndexed(list) { index, _ -> VoteListHistoricalItem(list, fragment, list)(this, index) }

            }
        }
    }


}

// One expandable vote row: tapping the card toggles the details and rotates the arrow.
@Composable
fun VotingItem(item: VoteListModel, viewModel: VotingViewModel, isLast: Boolean = false,fragment:VotingFragment) {
    // Holds 0f when collapsed and 180f when expanded. The click handler sets it right after
    // toggling isExpanded, so the arrow always follows the new state.
    val arrowRotationDegree = remember { mutableStateOf(0f) }
    // The transition is remembered so the same object is reused across recompositions. The body
    // expands downward from the top edge and fades in from 0.3 alpha, both over the shared 300 ms
    // duration.
    val enterTransition = remember {
        expandVertically(
            expandFrom = Alignment.Top,
            animationSpec = tween(EXPANSTION_TRANSITION_DURATION)
        ) + fadeIn(
            initialAlpha = 0.3f,
            animationSpec = tween(EXPANSTION_TRANSITION_DURATION)
        )
    }
    // This exit is the reverse of the enter transition: it shrinks toward the top edge and fades
    // out over the same 300 ms.
    val exitTransition = remember {
        shrinkVertically(
            shrinkTowards = Alignment.Top,
            animationSpec = tween(EXPANSTION_TRANSITION_DURATION)
        ) + fadeOut(
            animationSpec = tween(EXPANSTION_TRANSITION_DURATION)
        )
    }
    // The expansion flag is local to this card. It is lost when the card leaves composition, so a
    // recreated card starts collapsed.
    val isExpanded = remember { mutableStateOf(false) }
    // The card gets its own interaction source and passes indication = null, so a tap toggles the
    // card without a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // isLast adds 100 dp of bottom padding so the final card can scroll clear of whatever sits
    // over the bottom of the list. Other cards use 8 dp.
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
        // The flag is read once per composition, so the description's maxLines and
        // AnimatedVisibility always see the same value.
        val expanded = isExpanded.value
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
                // weight(1f) gives the subject all the leftover width, which pushes the arrow and
                // the voted badge to the row's right edge.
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
                // The voting badge appears only when VoteUtil.hasVoted returns true for the item's
                // propertyVote.
                if (VoteUtil.hasVoted(item.propertyVote)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_voting),
                        contentDescription = "Arrow",
                        modifier = Modifier.padding(start = 3.dp),
                        tint = colorResource(id = R.color.blue_gradient_dark)
                    )
                }
            }

            // A null description falls back to "No Subject". The text is clipped to 2 lines while
            // collapsed, and the very large cap used when expanded lets the full text show.
            Text(
                text = item.description ?: "No Subject",
                color = colorResource(id = R.color.gray800),
                fontSize = 14.dp.dpToSp(),
                fontFamily = FontFamily(Font(R.font.nunito_semibold)),
                maxLines = if(expanded) 999999 else 2
            )

            // AnimatedVisibility keeps the body composed until the exit animation finishes, and
            // only then removes it.
            AnimatedVisibility(
                visible = expanded,
                enter = enterTransition,
                exit = exitTransition
            ) {
                // VotingItemAnimatedContent receives the isExpanded MutableState object itself,
                // not its current value, so whatever it builds can both read and write the card's
                // expansion.
                with(VotingItemAnimatedContent(item, viewModel, fragment, isExpanded)) { Content() }
            }
        }
    }
}

/**
 * Builds the expanded body of an open vote: an optional document button, a header, then either
 * three choice buttons or the already-cast vote, and a Submit button. The choice stays local until
 * Submit is tapped, and closeExpandable runs only after a successful hand-off.
 */
@Composable
fun VoteItemContent(
    item: VoteListModel,
    viewModel: VotingViewModel,
    fragment: VotingFragment,
    closeExpandable: () -> Unit
) {
    // The selection is seeded once from the string VoteUtil.getVoteTypeById gives for
    // propertyVote. remember has no key, so a later change to item.propertyVote does not reset it
    // while this content stays composed.
    val selectedVote = remember {
        mutableStateOf(VoteUtil.getVoteTypeById(item.propertyVote))
    }

    // The document button needs the fragment to be attached to a MainActivity: requireContext
    // throws when it is detached, and the cast fails for any other activity. The loader, given a
    // CancelFileRetrieval that wraps the helper, is shown before the request for item.docId
    // starts, and FilePreviewHandler receives the response.
    if (item.hasAttachment) {
        OutlinedButton(
            onClick = {
                val context = fragment.requireContext()
                val viewDocumentHelper = ViewDocumentHelper(context)
                val mainActivity = fragment.activity as MainActivity
                mainActivity.showLoader(true, true, CancelFileRetrieval(viewDocumentHelper))
                viewDocumentHelper.getDocumentResponse(item.docId, FilePreviewHandler(fragment))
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

    // The header switches to "Your Vote" once a vote is recorded, matching the read-only branch
    // below.
    val header = if (VoteUtil.hasVoted(item.propertyVote)) "Your Vote" else "Vote"
    Text(
        text = header,
        modifier = Modifier.padding(top = 16.dp),
        color = colorResource(id = R.color.blue_gradient_dark),
        fontSize = 14.dp.dpToSp(),
        fontFamily = FontFamily(Font(R.font.nunito_bold))
    )

    // A button is highlighted only when selectedVote holds exactly the same literal that the
    // button writes, for example "YES". Any other string from getVoteTypeById leaves all three
    // unfilled.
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

    // The three choice buttons appear only while no vote is recorded. Tapping one just overwrites
    // selectedVote, which recomposes all three with new colors and borders.
    if (!VoteUtil.hasVoted(item.propertyVote)) {
        // YES Vote Button
        OutlinedButton(
            onClick = {
                selectedVote.value = "YES"
            },
            border = if (selectedVote.value != "YES") {
                // Unselected buttons keep a 1 dp gray outline, and the selected one drops its
                // border because of its filled background.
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
                // White text is used on the blue fill of the selected option, and gray800
                // otherwise.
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
                // The NO button follows the same rule as YES: it has an outline only while it is
                // not the selected option.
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
                // NO's label turns white only while NO is the selection.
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
                // ABSTAIN has an outline only while it is not selected.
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
                // ABSTAIN's label turns white only while ABSTAIN is the selection.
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
            // This is the read-only branch. The disabled, filled button shows the recorded choice.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A null vote type for the recorded propertyVote shows "No Vote" in place of a
                // choice.
                Text(
                    text = VoteUtil.getVoteTypeById(item.propertyVote) ?: "No Vote",
                    color = colorResource(id = R.color.white),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // Submit exists only for unvoted items. A null selection or the type for id 4 shows a Toast,
    // and nothing is sent.
    if (!VoteUtil.hasVoted(item.propertyVote)) {
        OutlinedButton(
            onClick = {
                val vote = selectedVote.value
                // The vote type with id 4 counts as no selection
                if (vote != null && vote != VoteUtil.getVoteTypeById(4)) {
                    // The view model gets the item's voteId and the chosen string, such as "NO".
                    // The card is collapsed only after this call returns.
                    viewModel.handleSubmission(item.voteId, vote)
                    closeExpandable()
                } else {
                    // This path is taken when the user never picks an option and the seeded value
                    // is null or the type for id 4.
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

/**
 * clickCallback defaults to asking the view model for fresh voting data, and navController
 * defaults to the fragment's own controller.
 */
@Composable
fun VotingComposable(
    fragment: VotingFragment,
    vm: VotingViewModel,
    clickCallback: () -> Unit = { vm.requestVotingData() },
    navController: NavController = fragment.findNavController()
) {

    // observeAsState subscribes to the LiveData for as long as this composable is composed, and
    // recomposes it whenever votesObserverSubject emits. The value is null until the first
    // emission.
    val votesObserved = vm.votesObserverSubject.observeAsState().value

    vm.clearIsSubmittingVote(false)
    vm.runVotingPollingJobTimer()

    // The success dialog is added alongside whichever branch below is chosen. It stays composed
    // only while showDialog is true.
    if (store.state.votingState?.showDialog == true) {
        SubmissionSuccessfulDialog(vm)
    }

    // voteCompleted is checked before votingLoadError. "?.", together with "== true", treats a
    // null votingState or null flags as false, so that case falls through to the list.
    if (store.state.votingState?.voteCompleted == true) {
        Box(
            modifier = Modifier
                .fillMaxSize(1f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spinner stays up until the user taps the text below, which runs
                // clickCallback.
                CircularProgressIndicator()
                Spacer(modifier = Modifier.padding(16.dp))
                Text(
                    text = "Return to Voting",
                    modifier = Modifier
                        .padding(top = 44.dp)
                        .clickable { clickCallback() })
            }
        }
    } else if (store.state.votingState?.votingLoadError == true) {

        // On a load error, the only action is a button that pops this screen off the navigation
        // back stack.
        Box(
            modifier = Modifier.fillMaxSize(1f),
            contentAlignment = Alignment.Center
        ) {
            Button(
                modifier = Modifier.padding(18.dp),
                onClick = { navController.navigateUp() }
            ) {
                Text(
                    text = "There was a problem loading the voting. Tap here to Leave Voting Screen.",
                    fontSize = 18.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.W700
                )
            }
        }
    } else {
        // In the normal state, a title is followed by the list built by VotingList from the same
        // view model and fragment.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Current Open Votes",
                fontSize = 20.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.W900,
                modifier = Modifier.padding(4.dp)
            )
            Spacer(modifier = Modifier.padding(8.dp))
            VotingList(vm, fragment)
        }
    }
}

/**
 * Success overlay with a fixed timeline. At 500 ms the icon's size target changes to 150 dp and
 * animates for 1000 ms; at 1000 ms the caption appears; at 3000 ms HideDialog is dispatched.
 */
@Composable
fun SubmissionSuccessfulDialog(viewModel: VotingViewModel) {
    // Holds the animated width target for this dialog
    val widthTarget = remember {
        // animateWidthTargetState is the target read by animateDpAsState below. Writing it is what
        // starts the icon's growth.
        AnimatedWidthTarget()
    }

    var dialogVisible by remember {
        mutableStateOf(false)
    }

    // Each change of the target animates over 1000 ms, so growth that starts at 500 ms ends near
    // 1500 ms.
    val animateWidthState by animateDpAsState(
        targetValue = widthTarget.animateWidthTargetState,
        animationSpec = tween(1000)
    )

    // Each of the three timers runs exactly one task, and that task cancels its own timer after
    // firing, which lets the timer's thread end.
    val dialogTimer = remember { Timer() }

    val dialogTextTimer = remember { Timer() }

    val animateTimer = remember { Timer() }

    // With the key Unit, the schedules are made once each time the dialog enters composition, not
    // on every recomposition. TimerTask.run executes on the timer's background thread.
    DisposableEffect(Unit) {
        // Closes the dialog after three seconds
        dialogTimer.schedule(object : TimerTask() {
            override fun run() {
                dialogTimer.cancel()
                // Once the store's showDialog is false and VotingComposable recomposes, this
                // dialog leaves composition and onDispose runs.
                store.dispatch(
                    VotingState.Actions.HideDialog()
                )
            }
        }, 3000)

        dialogTextTimer.schedule(object : TimerTask() {
            override fun run() {
                dialogTextTimer.cancel()
                // Setting this state makes the "Vote submitted" caption appear under the icon.
                dialogVisible = true
            }
        }, 1000)

        animateTimer.schedule(object : TimerTask() {
            override fun run() {
                animateTimer.cancel()
                // This write moves the animation target, so the size animation starts from here.
                widthTarget.animateWidthTargetState = 150.dp
            }
        }, 500)
        // If the dialog leaves early, any pending tasks are dropped. Calling cancel on a timer
        // that has already cancelled itself has no further effect.
        onDispose {
            dialogTimer.cancel()
            dialogTextTimer.cancel()
            animateTimer.cancel()
        }
    }

    // An empty onDismissRequest keeps back presses and outside taps from closing it, so only the
    // 3000 ms HideDialog dispatch ends it. usePlatformDefaultWidth = false lets the Surface fill
    // the screen.
    Dialog(properties = DialogProperties(usePlatformDefaultWidth = false), onDismissRequest = { }) {
        Surface(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp)
                .fillMaxSize(),
            shape = RoundedCornerShape(0.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon's size follows the animated Dp, so the check mark grows while the
                // animation runs.
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(animateWidthState)
                )
                if (dialogVisible) {
                    Text(
                        text = "Vote submitted",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W700
                    )
                }
            }
        }
    }
}

// Shared duration for the expansion transition of the voting items.
const val EXPANSTION_TRANSITION_DURATION = 300

// Card for one finished vote; tapping it expands or collapses the description.
@Composable
fun VotingItemHistorical(item: VoteListModel, fragment: VotingFragment, isLast: Boolean = false) {
    // Rotation of the arrow: 0f when collapsed, 180f when expanded, updated in the same click as
    // isExpanded.
    var degrees by remember { mutableStateOf(0f) }
    val enterAnimation = remember {
        expandVertically(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), expandFrom = Alignment.Top) +
            fadeIn(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), initialAlpha = 0.3f)
    }
    val exitAnimation = remember {
        shrinkVertically(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), shrinkTowards = Alignment.Top) +
            fadeOut(animationSpec = tween(EXPANSTION_TRANSITION_DURATION))
    }
    var isExpanded by remember { mutableStateOf(false) }
    // This flag is set to true the first time the two-line description overflows and is never set
    // back to false. The arrow shows only after that, while taps toggle the card either way.
    var hasOverFlow by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = if (isLast) 100.dp else 8.dp)
            .background(colorResource(R.color.white))
            .clickable(interactionSource = interactionSource, indication = null) {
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
                Column(modifier = Modifier.weight(1f)) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "${item.subject}:",
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.gray800),
                            fontSize = 16.dp.dpToSp(),
                            fontFamily = FontFamily(Font(R.font.nunito_bold))
                        )
                        if (hasOverFlow) {
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_down),
                                contentDescription = "Expandable Arrow",
                                modifier = Modifier.rotate(degrees)
                            )
                        }
                    }
                    // After expanding, the text no longer overflows, but hasOverFlow stays true,
                    // so the arrow remains to allow collapsing.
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
            // Attachments here go through fragment.openAttachment, not the ViewDocumentHelper and
            // loader path that VoteItemContent uses.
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
                // Result and the user's vote share the row equally, with a weight of 1f each.
                Text(
                    text = "Result: ${item.voteResult}",
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .weight(1f),
                    color = colorResource(R.color.blue_gradient_dark),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = FontFamily(Font(R.font.nunito_bold))
                )
                // getVoteTypeById can return null, as the "No Vote" fallback elsewhere in this
                // file shows. Here a null would be printed by the string template as the text
                // null.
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
            // The yes and no counts sit in two equal-width columns. Their 14 dp top padding is
            // slightly less than the 16 dp used for the result row.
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
            // Abstain and did-not-vote counts complete the tally in the same two-column layout.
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
