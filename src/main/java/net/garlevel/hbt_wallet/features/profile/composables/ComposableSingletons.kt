/*
 * Holds two identical composable lambdas, each drawing a transparent 16 dp divider used as
 * vertical spacing in a lazy list, so that one instance of each lambda is reused instead of
 * recreated.
 */
package net.garlevel.hbt_wallet.features.profile.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ProfileComposableSingletons {
    internal object ProfileDashboardComposableKt {
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            Divider(color = Color.Transparent, thickness = 16.dp)
        }
        internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
            Divider(color = Color.Transparent, thickness = 16.dp)
        }
    }
}
