/*
 * Draws the header row above the wallet dashboard's transaction list, with a bold title on the
 * left and a smaller link on the right that opens the full transaction history. The class keeps
 * the fragment only so that the link's click handler can navigate from it. Its composable invoke
 * takes a LazyItemScope, so it is called from inside a lazy list's item builder.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard
import net.garlevel.hbt_wallet.helpers.dpToSp

internal class TransactionsHeader(private val fragment: WalletDashboard) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Padding is 16 dp at the sides and bottom and 24 dp on top. Children are centred
        // vertically so that the 18 and 12 sized texts line up on their middles.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all the width the link does not use, which pushes the link
            // against the right edge. Font sizes are written in dp and passed through dpToSp.
            Text("Latest Transactions",
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.gray900),
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    fontFamily = fontFamily(),
                    textAlign = TextAlign.Start
                )
            )
            // A new OpenTransactionHistory is built on each recomposition. It keeps only the
            // fragment, so every instance navigates the same way.
            Text("Transaction History",
                modifier = Modifier
                    .clickable(onClick = OpenTransactionHistory(fragment)),
                color = colorResource(id = R.color.blue_gradient_dark),
                fontSize = 12.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    fontFamily = fontFamily(),
                    textAlign = TextAlign.End
                )
            )
        }
    }

}
