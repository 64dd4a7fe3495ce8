/*
 * Measures the content with the given constraints and lays it out in a square sized by its larger
 * dimension, left-aligned and vertically centered.
 */
package net.garlevel.hbt_wallet.features.home.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object ListItemMeasure : (MeasureScope,Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)

        val height = placeable.height
        // Example: content 40 wide by 24 high gives a 40 by 40 square, with the content placed at
        // y = (40 - 24) / 2 = 8.
        val heightCircle = if (placeable.width > height) placeable.width else height

        return measureScope.layout(heightCircle, heightCircle) {
            // Where the composable gets placed
            placeable.placeRelative(0, (heightCircle - height) / 2)
        }
    }
}
