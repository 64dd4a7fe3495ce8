/*
 * Provides two fixed lazy-list rows for the wallet dashboard: a bold 18-size heading placed above
 * the payment methods, and a centred 14-size notice for a year without transactions. Both lambdas
 * take LazyItemScope as receiver, so a LazyColumn item can use them directly as its content. Each
 * draws one Text in gray900 with the app font family, and its size is given in dp and passed
 * through dpToSp.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
 * As vals of a Kotlin object, both lambdas are created once, when the object is first initialized.
 * Every caller then reuses those same lambda instances.
 */
internal object WalletDashboardComposableSingletons {

    // Heading shown above the payment methods list
    internal val paymentMethodsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(text = "Fund your wallet from the below payment methods",
                modifier = Modifier.wrapContentWidth(Alignment.Start).padding(top = 16.dp, bottom = 16.dp),
                color = colorResource(id = R.color.gray900),
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontFamily = fontFamily()))
    }

    // Placeholder shown when the year has no transactions
    internal val noTransactionsRow: @Composable LazyItemScope.() -> Unit = {
        Text(text = "You currently do not have any transactions for this year",
                modifier = Modifier,
                color = colorResource(id = R.color.gray900),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                style = TextStyle(fontFamily = fontFamily(), textAlign = TextAlign.Center))
    }
}
