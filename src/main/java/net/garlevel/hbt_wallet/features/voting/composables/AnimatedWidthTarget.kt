/*
 * Holds a width target in Dp as observable Compose state.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class AnimatedWidthTarget {

    /**
     * Starts at zero, and each assignment recomposes the composables that read it.
     */
    var animateWidthTargetState: Dp by mutableStateOf(0.dp)
}
