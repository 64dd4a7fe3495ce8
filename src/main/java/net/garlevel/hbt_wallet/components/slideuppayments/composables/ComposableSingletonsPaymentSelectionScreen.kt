package net.garlevel.hbt_wallet.components.slideuppayments.composables

import androidx.compose.foundation.layout.RowScope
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

// Header item shown above the list of cards
internal val cardListHeader: @Composable LazyItemScope.() -> Unit = {
	Text(
		text = "Select a Credit Card you want to use to fund your wallet",
		modifier = Modifier
			.wrapContentWidth(Alignment.Start)
			.padding(top = 16.dp, bottom = 16.dp),
		color = colorResource(R.color.gray900),
		fontSize = 18.dp.dpToSp(),
		fontWeight = FontWeight.Bold,
		style = TextStyle(fontFamily = fontFamily()),
	)
}

// Label of the add-card button
internal val addCardLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "Add Debit / Credit Card",
		modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
		color = colorResource(R.color.white),
	)
}
