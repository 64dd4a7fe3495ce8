/*
 * Draws a full-width white box with only its bottom corners rounded to 15 dp and a spinner centred
 * inside it.
 */
package net.garlevel.hbt_wallet.features.invoices.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.clipMaybe

/**
 * Stands in for the header and rows while the month loads: the bottom of the card with a spinner.
 */
@Composable
fun LoadingItemContent() {
    // Background comes before padding in the chain, so the white fill also covers the 20 dp of
    // padding around the spinner.
    Box(
        modifier = Modifier
            .clipMaybe(RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp))
            .background(Color.White)
            .fillMaxWidth()
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is passed, so the spinner keeps turning until the caller stops showing
        // this content.
        CircularProgressIndicator(color = colorResource(id = R.color.blue_gradient_light))
    }
}
