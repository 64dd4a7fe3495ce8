package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import java.util.Timer
import java.util.TimerTask
import net.garlevel.hbt_wallet.features.voting.state.VotingState
import net.garlevel.hbt_wallet.features.voting.viewmodel.VotingViewModel
import net.garlevel.hbt_wallet.store

@Composable
fun VotingComposable(
    vm: VotingViewModel,
    clickCallback: () -> Unit,
    navController: NavHostController
) {

    // Observing the LiveData makes this composable recompose whenever it emits.
    val votesObserved = vm.votesObserverSubject.observeAsState()

    vm.clearIsSubmittingVote(false)
    vm.runVotingPollingJobTimer()

    // Drawn on top of whichever branch below is shown, for as long as showDialog stays true in the
    // store.
    if (store.state.votingState.showDialog) {
        SubmissionSuccessfulDialog(vm)
    }

    // voteCompleted is checked first, so it wins over votingLoadError when both are set.
    if (store.getState().votingState.voteCompleted) {
        Box(
            modifier = Modifier
                .fillMaxSize(1f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.padding(16.dp))
                Text(
                    text = "Return to Voting",
                    modifier = Modifier
                        .padding(top = 44.dp)
                        .clickable { clickCallback() })
            }
        }
    } else if (store.state.votingState.votingLoadError) {

        Box(
            modifier = Modifier.fillMaxSize(1f),
            contentAlignment = Alignment.Center
        ) {
            // navigateUp pops the voting screen off the back stack.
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
            VotingList(vm, navController, clickCallback)
        }
    }
}

@Composable
fun SubmissionSuccessfulDialog(viewModel: VotingViewModel) {
    // Holds the animated width target for this dialog
    val vm = remember {
        VM()
    }

    var dialogVisible by remember {
        mutableStateOf(false)
    }

    // Eases toward the target over 1000 ms. The target becomes 150.dp at 500 ms, so the icon grows
    // from 500 ms to about 1500 ms.
    val animateWidthState by animateDpAsState(
        targetValue = vm.animateWidthTargetState,
        animationSpec = tween(1000)
    )

    val dialogTimer = Timer()

    val dialogTextTimer = Timer()

    val animateTimer = Timer()

    // Closes the dialog after three seconds
    dialogTimer.schedule(object : TimerTask() {
        override fun run() {
            // Each timer runs one task, so it cancels itself inside run to end its background
            // thread once the task is done.
            dialogTimer.cancel()
            store.dispatch(
                VotingState.Actions.HideDialog()
            )
        }
    }, 3000)

    dialogTextTimer.schedule(object : TimerTask() {
        override fun run() {
            dialogTextTimer.cancel()
            // dialogVisible is remembered state, so setting it from the timer thread recomposes
            // the dialog and shows the text at 1000 ms.
            dialogVisible = true
        }
    }, 1000)

    animateTimer.schedule(object : TimerTask() {
        override fun run() {
            animateTimer.cancel()
            vm.animateWidthTargetState = 150.dp
        }
    }, 500)

    // Full-screen dialog: without usePlatformDefaultWidth = false the platform width cap would
    // keep fillMaxSize from reaching the screen edges. The empty onDismissRequest ignores back
    // presses and outside taps, so only the HideDialog dispatch after 3000 ms closes it.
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
