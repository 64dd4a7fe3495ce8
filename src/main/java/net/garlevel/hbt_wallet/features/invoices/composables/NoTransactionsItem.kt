/*
 * Renders, as one lazy list item, a white card with a bold centered "No transactions to display"
 * message, but only while the observed transaction list is empty; otherwise it emits no UI.
 */
package net.garlevel.hbt_wallet.features.invoices.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.clipMaybe
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

@Composable
internal fun LazyItemScope.NoTransactionsItem(transactionList:State<List<TransactionHistoryModel>>) {

    // Reading transactionList.value during composition subscribes this item to the State, so the
    // card appears or disappears when the list changes.
    if (transactionList.value.isEmpty()){
        // The two top corners stay square (0.dp) and only the bottom two are rounded at 15.dp.
        Box(
            modifier = Modifier.clipMaybe(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 15.dp, bottomStart = 15.dp))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Padding comes before background, so the Row's white fill covers only the area
                // inside the 20.dp inset; the enclosing Box is also white, so the card looks
                // uniform.
                Row(modifier = Modifier.fillMaxWidth().padding(20.dp).background(Color.White),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    // The Row's horizontal Center arrangement centers the text, because
                    // wrapContentWidth keeps the Text only as wide as its content.
                    Text(
                        text = "No transactions to display",
                        modifier = Modifier.wrapContentWidth(Alignment.Start),
                        color = colorResource(id = R.color.gray900), fontSize = dpToSp(dp = 16.dp),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(fontFamily = fontFamily())
                    )
                }

            }
        }
    }
}
