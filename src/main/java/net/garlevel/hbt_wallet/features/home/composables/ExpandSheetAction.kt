package net.garlevel.hbt_wallet.features.home.composables

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // show suspends, so invoke returns before the sheet has finished expanding.
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }
}
