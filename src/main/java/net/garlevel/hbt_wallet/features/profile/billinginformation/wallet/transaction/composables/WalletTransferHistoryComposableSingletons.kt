/*
 * Holds a reusable list item that tells the user there are no transactions for the year, shown as
 * centered gray text.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.helpers.dpToSp

/**
 * Kept as a property with a LazyItemScope receiver so that one lambda instance can be passed as
 * the content of a lazy list item. Its text, color and font come from a fixed string and app
 * resources.
 */
internal object WalletTransferHistoryComposableSingletons {
    // Shown as the list item when there are no transactions
    internal val noTransactionsRow: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "You currently do not have any transactions for this year",
            modifier = Modifier,
            color = colorResource(id = R.color.gray900),
            fontSize = dpToSp(14.dp),
            fontWeight = FontWeight.Normal,
            style = TextStyle(
                fontFamily = fontFamily(),
                textAlign = TextAlign.Center
            )
        )
    }
}
