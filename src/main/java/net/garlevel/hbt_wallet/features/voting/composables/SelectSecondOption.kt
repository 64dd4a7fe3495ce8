/*
 * A callback that selects the second option by writing index 1 into the shared selection state.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.runtime.MutableState

internal class SelectSecondOption(
    private val selectedIndex: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        selectedIndex.value = 1
    }

}
