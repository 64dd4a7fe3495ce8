/*
 * Converts Dp to Sp with the current composition density; the JvmName keeps the extension's JVM
 * signature from clashing with the plain function.
 */
package net.garlevel.hbt_wallet.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun dpToSp(dp: Dp) = with(LocalDensity.current) { dp.toSp() }

@Composable
@JvmName("dpToSpOf")
fun Dp.dpToSp() = dpToSp(this)
