/*
 * Holds the home screen's fixed composable pieces as lambda fields that callers hand to Compose
 * layouts as slot content. Each lambda's receiver type matches the slot it fills: LazyItemScope
 * for a lazy list item, RowScope for badge content, and BoxScope for box content. emptyBadge
 * builds on emptyBadgeText by passing it to Badge as that badge's content.
 */
package net.garlevel.hbt_wallet.features.home.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Badge
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.helpers.dpToSp

/**
 * As a Kotlin object, its fields are initialized once on first access, so every caller gets the
 * same lambda instances instead of new ones on each recomposition.
 */
object HomeComposableSingletons {

    // Header of the property list: title and subtitle
    internal val propertyListHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Select Property",
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            color = colorResource(R.color.blue_gradient_dark),
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 16.dp.dpToSp(), fontFamily = fontFamily())
        )
        Text(
            "Select the property you would like to manage",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = colorResource(R.color.blue_gradient_dark),
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 16.dp.dpToSp(), fontFamily = fontFamily())
        )
    }

    /**
     * The RowScope receiver matches the content parameter of Badge, and the Text has no
     * characters, so the badge shows no label.
     */
    internal val emptyBadgeText: @Composable RowScope.() -> Unit = {
        Text("")
    }

    /**
     * BoxScope receiver lets this fill a slot that expects box content, showing the badge from
     * emptyBadgeText.
     */
    internal val emptyBadge: @Composable BoxScope.() -> Unit = {
        Badge(content = emptyBadgeText)
    }

    /**
     * The icon is fixed at 24dp and always tinted white, ignoring any colour set by the
     * surrounding theme, and it passes an empty contentDescription.
     */
    internal val messageIcon: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_message),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
