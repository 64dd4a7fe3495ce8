/*
 * Draws the header at the top of an invoice list: a centred subtitle looked up from the current
 * title, a row of three bold column labels, and a faint divider, all on a full-width white
 * background. The title arrives as a Compose State, so reading its value during composition makes
 * the header recompose whenever that state changes. Content is an extension on LazyItemScope, so
 * it is called from inside a lazy list's item block.
 */
package net.garlevel.hbt_wallet.features.invoices.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.helpers.MenuHelper
import net.garlevel.hbt_wallet.helpers.dpToSp

/**
 * Holds only the title state and no derived values, so each call to Content reads the current
 * title instead of one captured when the instance was built.
 */
internal class InvoiceTitleItem(private val title: State<String>) {
    @Composable
    fun LazyItemScope.Content()
    {
        // The outer Column has no modifier and only wraps the inner column, which carries the full
        // width and the white background.
        Column {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white)))
            {
                // The subtitle is recomputed on every composition from title.value, and MenuHelper
                // decides the text for a given title.
                val subtitle = MenuHelper.getSubtitleForTitle(title.value)
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = subtitle,
                    color = colorResource(id = R.color.blue_gradient_light),
                    fontSize = dpToSp(dp = 14.dp),
                    fontWeight = FontWeight.Normal,
                    style = TextStyle(
                        fontFamily = net.garlevel.hbt_wallet.components.theme.fontFamily(),
                        textAlign = TextAlign.Center
                    )
                )
                // The row is padded 20dp at the start, top and end. Alignment.Bottom puts the
                // labels' bottom edges on one line if their heights differ.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp,
                        ),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The weights 0.3, 1 and 0.3 add up to 1.6, and the width is shared in that
                    // ratio. For example, a 360dp row leaves 320dp after padding, which gives Date
                    // 60dp (its 8dp end gap included), Purchase 200dp and Amount 60dp.
                    Column(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(0.3f),
                    ) {
                        // wrapContentWidth(Alignment.Start) keeps each label at its natural width,
                        // pinned to the left edge of its weighted slot.
                        Text(text = "Date",
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = colorResource(id = R.color.black),
                            fontSize = dpToSp(dp = 12.dp),
                            fontWeight = FontWeight.Bold,
                            style =  TextStyle(
                                fontFamily = net.garlevel.hbt_wallet.components.theme.fontFamily()
                            ))
                    }
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        Text(text = "Purchase",
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = colorResource(id = R.color.black),
                            fontSize = dpToSp(dp = 12.dp),
                            fontWeight = FontWeight.Bold,
                            style =  TextStyle(
                                fontFamily = net.garlevel.hbt_wallet.components.theme.fontFamily()
                            ))
                    }
                    // Amount has no end padding of its own, so its slot runs right up to the row's
                    // 20dp end padding.
                    Column(
                        modifier = Modifier
                            .weight(0.3f),
                    ) {
                        Text(text = "Amount",
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = colorResource(id = R.color.black),
                            fontSize = dpToSp(dp = 12.dp),
                            fontWeight = FontWeight.Bold,
                            style =  TextStyle(
                                fontFamily = net.garlevel.hbt_wallet.components.theme.fontFamily()
                            ))
                    }
                }

                // Alpha is applied before padding, so the whole divider is drawn at half opacity
                // over the gray500 colour. The 16dp top padding sets the line apart from the
                // labels above it.
                Divider(
                    modifier = Modifier
                        .alpha(0.5f)
                        .padding(top = 16.dp),
                    color = colorResource(id = R.color.gray500),
                    thickness = 0.5.dp,
                )
            }
        }
    }
}
