package net.garlevel.hbt_wallet.components.textshadow

import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The two texts overlap only inside a parent that stacks its children, such as a Box; in a Row or
 * Column they would sit side by side.
 */
@Composable
fun TextWithShadow(
	text: String,
	modifier: Modifier = Modifier,
	fontWeight: FontWeight = FontWeight.Normal,
	fontSize: TextUnit = TextUnit.Unspecified,
	colorShadow: Color = Color.DarkGray,
	colorText: Color = Color.White,
) {

	// We want the shadow text to look blurry and really
	// look like a shadow, so we give it a transparent
	// alpha at the end.
	val shadowPadding = 0.2.dp
	val shadowAlpha = 0.75f

	// Extends the caller's modifier, so the shadow sits 0.2.dp right and down of the real text,
	// which is drawn second and so on top.
	val shadowMod =
		modifier.offset(shadowPadding, shadowPadding).alpha(shadowAlpha)

	// Draw shadow text first, slightly offset so it
	// looks like a shadow behind the real text.
	Text(
		text = text,
		modifier = shadowMod,
		fontSize = fontSize,
		fontWeight = fontWeight,
		color = colorShadow,
	)

	// Draw real text
	Text(
		text = text,
		modifier = modifier,
		fontSize = fontSize,
		fontWeight = fontWeight,
		color = colorText,
	)
}
