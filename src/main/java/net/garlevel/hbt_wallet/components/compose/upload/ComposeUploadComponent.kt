/*
 * Draws one upload slot as a row: a round 48dp button whose icon depends on the given file, a
 * status text, and a delete icon that appears only when a file is present. UploadUtil picks both
 * the icon and the text from the same file value, which may be null. Tapping the circle calls
 * mainAction and tapping the delete icon calls deleteAction. The composable holds no state of its
 * own, so the caller must pass a new file for the row to change.
 */
package net.garlevel.hbt_wallet.components.compose.upload

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import java.io.File

import kotlin.math.max

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.compose.upload.util.UploadUtil
import net.garlevel.hbt_wallet.helpers.dpToSp

/**
 * A null file means the slot is empty; the caller decides what mainAction and deleteAction do.
 */
@Composable
fun ComposeUploadComponent(
    file: File?,
    mainAction: () -> Unit,
    deleteAction: () -> Unit
)  {

        Row(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Because size comes before layout in the chain, the layout block usually gets
                // fixed 48dp constraints, so width equals height and the vertical offset is zero.
                // The background and the click area still cover the whole circle.
                Box(
                    Modifier
                        .background(
                            color = colorResource(R.color.blue_gradient_dark),
                            shape = CircleShape,
                        )
                        .clickable(onClick = mainAction)
                        .size(48.dp)
                        // Square the box to its larger side and center the content vertically
                        .layout(
                            { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                val height = placeable.height
                                val width = placeable.width
                                // Worked case: content measured at 40 by 30 px gives a 40 px
                                // square, and the content sits (40 - 30) / 2 = 5 px from the top.
                                val widthToLayout = max(height, width)
                                layout(widthToLayout, widthToLayout) {
                                    // placeRelative mirrors x in right-to-left layouts, which has
                                    // no effect here because x is 0.
                                    placeable.placeRelative(
                                        x = 0,
                                        y = (widthToLayout - height).div(2)
                                    )
                                }
                            }),
                    contentAlignment = Alignment.Center
                ) {

                    // The icon is tinted white to stand out on the dark circle; its empty
                    // contentDescription gives it no spoken label.
                    Icon(
                        painter = painterResource(id = UploadUtil.getIconByFileStatus(file)),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(id = R.color.white)
                    )

                }
            }
            // weight(1f) gives this column all the width left over, which pushes the delete icon
            // to the row's end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = UploadUtil.getTextByFileStatus(file),
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    color = colorResource(id = R.color.black),
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Light,
                )
            }
            // When the file is null the delete column is left out entirely, so the text column
            // fills that space.
            if (file != null)
                Column() {
                    // clickable comes after size, so the delete touch area is only the 20dp icon.
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = deleteAction),
                        tint = colorResource(id = R.color.gray800)
                    )
                }
        }

}
