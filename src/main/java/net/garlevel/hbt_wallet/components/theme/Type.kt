/*
 * Builds a Compose font family from the single bundled nunito font resource.
 */
package net.garlevel.hbt_wallet.components.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import net.garlevel.hbt_wallet.R

@Composable
fun fontFamily(): FontFamily {
    return FontFamily(
        Font(R.font.nunito)
    )
}
