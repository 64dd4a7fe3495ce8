/*
 * Provides a shared header for a lazy list: left-aligned grey intro text with vertical padding,
 * using the theme font and a size converted from dp to sp by dpToSp.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.composables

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
import androidx.compose.ui.unit.dp

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.helpers.dpToSp

/**
 * Since this is an object, the lambda is built once and any lazy list can reuse that same
 * instance.
 */
object BillingInformationPaymentComposableSingletons {

	// Header row of the payment methods list
	internal val paymentMethodsHeader: @Composable LazyItemScope.() -> Unit = {
		Text(
			text = "Fund your wallet from the below payment methods",
			color = colorResource(id = R.color.gray900),
			fontSize = 18.dp.dpToSp(),
			fontWeight = FontWeight.Normal,
			style = TextStyle(fontFamily = fontFamily()),
			modifier = Modifier
				.wrapContentWidth(align = Alignment.Start)
				.padding(top = 16.dp, bottom = 16.dp)
		)
	}

}
