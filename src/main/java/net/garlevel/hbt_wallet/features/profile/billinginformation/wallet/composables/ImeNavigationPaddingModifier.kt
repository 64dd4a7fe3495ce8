package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads for the combined IME and navigation bar insets on every edge except the top.
internal val ImeNavigationPaddingModifier: @Composable Modifier.() -> Modifier = {
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    val insets = remember(ime, navigationBars) { derivedWindowInsetsTypeOf(ime, navigationBars) }
    padding(
        rememberInsetsPaddingValues(
            insets,
            applyStart = true,
            applyEnd = true,
            applyBottom = true,
        )
    )
}
