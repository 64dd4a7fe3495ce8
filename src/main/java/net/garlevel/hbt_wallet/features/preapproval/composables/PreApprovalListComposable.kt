package net.garlevel.hbt_wallet.features.preapproval.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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

/**
 * Each read of ListEmptyItem returns a new lambda that adds exactly one item to the LazyListScope
 * it runs on.
 */
object PreApprovalListComposables {
    // Single list item shown when there are no pre-approvals
    val ListEmptyItem: LazyListScope.() -> Unit
        get() = {
            item {
                // The background comes after clipMaybe, so the white fill is drawn within whatever
                // shape that applies rather than as a plain rectangle.
                Box(
                    modifier = Modifier
                        .clipMaybe(RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                        .background(Color.White),
                ) {
                    // Full width lets the Row's centered arrangement put the message in the middle
                    // of the card.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Padding comes before background, so this white fill covers only the
                        // inner area; the 20dp margin still shows white from the enclosing Box.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp)
                                .background(Color.White),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = "No data to display",
                                modifier = Modifier.wrapContentWidth(Alignment.Start),
                                color = colorResource(R.color.gray900),
                                fontSize = dpToSp(16.dp),
                                fontWeight = FontWeight.Bold,
                                style = TextStyle(fontFamily = fontFamily()),
                            )
                        }
                    }
                }
            }
        }
}
