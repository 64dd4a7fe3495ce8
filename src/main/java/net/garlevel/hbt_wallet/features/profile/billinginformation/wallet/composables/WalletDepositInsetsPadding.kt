/*
 * Adds a modifier that pads content on the start, end and bottom edges by the combined keyboard
 * (IME) and navigation bar insets. The insets are read from the Accompanist window insets during
 * composition.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

object WalletDepositInsetsPadding {
    fun Modifier.padForInsets(): Modifier = composed {
        val ime = LocalWindowInsets.current.ime
        val navigationBars = LocalWindowInsets.current.navigationBars
        padding(
            rememberInsetsPaddingValues(
                remember(ime, navigationBars) {
                    derivedWindowInsetsTypeOf(
                        ime,
                        navigationBars,
                    )
                },
                applyStart = true,
                applyEnd = true,
                applyBottom = true,
            ),
        )
    }
}
