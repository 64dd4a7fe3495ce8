/*
 * Draws a screen that lists linked users, where each row opens an edit screen and a closing button
 * opens an add screen. LinkedUserListComposable watches the view model's user LiveData and hands
 * each row its index and the list size. DependentItem uses that index and size to pick rounded
 * corners, so the rows join into one card. It also uses them to draw dividers between rows. Both
 * screen changes go through the fragment's navigation controller with a title and, for edits, the
 * row's model serialized to JSON with Gson.
 */
package net.garlevel.hbt_wallet.features.profile.linkedusers.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import java.util.Date
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.clipMaybe
import net.garlevel.hbt_wallet.features.profile.linkedusers.LinkedUsersFragment
import net.garlevel.hbt_wallet.features.profile.linkedusers.viewmodels.LinkedUserViewModel
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import org.joda.time.DateTime
import org.joda.time.Years

/**
 * Both scroll containers are created inside MaterialTheme, so the theme applies to every row and
 * to the add button.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
@Composable
fun LinkedUserListComposable(viewModel: LinkedUserViewModel, fragment: LinkedUsersFragment){

    // observeAsState yields null until the LiveData emits a value. Every later use therefore falls
    // back to an empty list or a size of 0.
    val items by viewModel.user.observeAsState()
    // rememberScrollState keeps the same scroll state across recompositions. It only feeds the
    // scrollable modifier on the outer Box.
    val verticalScroll = rememberScrollState()
    MaterialTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 36.dp)
                .scrollable(verticalScroll, Orientation.Vertical),
            contentAlignment = Alignment.TopCenter
        ) {
            // The gray background fills the whole column behind the white rows. This makes the
            // rounded corners of the first and last rows visible.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.gray100))
            ) {
                // wrapContentHeight lets the lazy list size itself to its rows plus the button.
                // The 16dp side padding insets the rounded card from the screen edges.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                ) {
                    // Each row gets its position and the current list size, both taken from the
                    // same observed list. A click navigates to the detail destination with the
                    // title "Edit Dependent" and the whole item serialized to JSON under "model".
                    // Any change to UserProfileModel's fields therefore changes that JSON.
                    itemsIndexed(items ?: emptyList()) { index: Int, item: UserProfileModel ->
                        DependentItem(index, items?.size ?: 0, item, onClick = {
                            fragment.findNavController().navigate(
                                R.id.action_dependent_list_to_detail, bundleOf(
                                    "title" to "Edit Dependent",
                                    "model" to Gson().toJson(item)
                                )
                            )
                        })
                    }
                    // The add button is a separate item placed after every row. It still shows
                    // when the list is empty or not yet loaded.
                    item{
                        // textButtonColors gets the dark blue colour as its background argument.
                        // The icon and label set their own white tint.
                        Button(
                            onClick = {
                                fragment.findNavController().navigate(
                                    R.id.action_dependent_list_to_add_user, bundleOf("title" to "Linked Person")
                                )
                            },
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 16.dp)
                                .fillMaxWidth(),
                            colors = ButtonDefaults.textButtonColors(colorResource(id = R.color.blue_gradient_dark))
                        ) {
                            Row(modifier = Modifier
                                .padding(start = 8.dp)
                            ){
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_add),
                                    contentDescription = "",
                                    tint = colorResource(R.color.white),
                                    modifier = Modifier.size(26.dp)
                                )
                                // The label is upper-cased at runtime instead of being stored
                                // upper-case. Its size goes through dpToSp so the text follows a
                                // dp value.
                                Text(
                                    text = "Add Linked Person".uppercase(),
                                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                    fontFamily = fontFamily(),
                                    fontWeight = FontWeight.W600,
                                    fontSize = dpToSp(22.dp),
                                    color = colorResource(R.color.white)
                                )
                            }
                        }

                    }
                }
            }
        }
    }
}

/**
 * Renders one linked user as a clickable row with name, date of birth and age, and a trailing
 * chevron. index and listSize decide the corner shape and whether a divider follows. isTransparent
 * swaps the white background for a transparent one, turns the text white with a black shadow and
 * changes the row alignment. The call in this file leaves isTransparent at false.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
@Composable
fun DependentItem(
    index: Int, listSize: Int, item: UserProfileModel, isTransparent: Boolean = false, onClick: () -> Unit
) {
    // Stays null for any row that matches neither branch below. With a list of three, only index 1
    // keeps null.
    var mod: Shape? = null
    // Only the first row gets rounded top corners and only the last row gets rounded bottom
    // corners. Middle rows leave mod null. With a single row, index 0 matches first, so its
    // bottom corners are rounded there as well.
    when (index) {
        0 -> mod = RoundedCornerShape(
            topStart = 15.dp, topEnd = 15.dp,
            bottomEnd = if (listSize == 1) 15.dp else 0.dp, bottomStart = if (listSize == 1) 15.dp else 0.dp
        )
        // Only reached when index is not 0, so this branch applies to the last row of a list with
        // two or more rows. In a list of three that is index 2.
        listSize - 1 -> mod = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 15.dp,
            bottomStart = 15.dp
        )
    }

    // The clip from clipMaybe comes before background in the chain. That order keeps the fill
    // inside the chosen shape.
    Box(
        modifier = Modifier.clipMaybe(mod).background(if(isTransparent) Color.Transparent else Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // clickable sits on the column holding both the content row and the divider. The whole row
        // area, including the divider, triggers onClick.
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            // In the normal mode, content is centered and top-aligned. In transparent mode it is
            // pushed to the end and vertically centered.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .background(if(isTransparent) Color.Transparent else Color.White),
                horizontalArrangement = if(isTransparent) Arrangement.End else Arrangement.Center,
                verticalAlignment = if(isTransparent) Alignment.CenterVertically else Alignment.Top
            ) {
                // weight(1f) gives the text column all width the chevron does not use. This keeps
                // the chevron pinned to the trailing edge.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_profile),
                            contentDescription = "",
                            modifier = Modifier
                                .size(28.dp)
                                .padding(end = 8.dp),
                            tint = colorResource(R.color.black)
                        )
                        // Name and birth-date texts share the same colour and shadow rules. A
                        // style change for one usually needs the same change for the other.
                        Text(
                            text = item.firstName + " " + item.lastName,
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = colorResource(if(isTransparent) R.color.white else R.color.gray600),
                            fontSize = dpToSp(14.dp),
                            fontWeight = FontWeight.Light,
                            style = if(isTransparent) TextStyle(
                                shadow = Shadow(
                                    color = Color.Black,
                                    offset = Offset(1f, 1f),
                                    blurRadius = 0.5f
                                ), fontFamily = fontFamily()) else TextStyle(
                                 fontFamily = fontFamily())
                        )
                    }

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cake),
                            contentDescription = "",
                            modifier = Modifier
                                .size(28.dp)
                                .padding(end = 8.dp),
                            tint = colorResource(R.color.black)
                        )
                        // now is recomputed on every recomposition, so the shown age follows the
                        // current time whenever the row redraws. When dob is null, the fixed
                        // fallback timestamp is used for both the age and the shown date. A
                        // non-null dob must be a string that Joda's DateTime constructor can
                        // parse.
                        val now = DateTime(Date())
                        val year =
                            Years.yearsBetween(DateTime(item.dob ?: "1991-01-16T21:00:00"), now)
                        // Years.yearsBetween counts only whole years. A birthday still one day
                        // away yields one year fewer than the difference of the calendar years.
                        // The text then shows the formatted date followed by that count in
                        // brackets.
                        Text(
                            text = DateTimeFormatters.formatDate(
                                item.dob ?: "1991-01-16T21:00:00",
                                DateTimeEnums.DATE_DATE
                            ) + " (${year.years})",
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = colorResource(if(isTransparent) R.color.white else R.color.gray600),
                            fontSize = dpToSp(14.dp),
                            fontWeight = FontWeight.Light,
                            style = if(isTransparent) TextStyle(
                                shadow = Shadow(
                                    color = Color.Black,
                                    offset = Offset(1f, 1f),
                                    blurRadius = 0.5f
                                ), fontFamily = fontFamily()) else TextStyle(
                                fontFamily = fontFamily())
                        )
                    }
                }

                // The chevron sits in its own unweighted column, so it takes only its 20dp icon
                // width.
                Column(
                    modifier = Modifier
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.gray400)
                    )
                }

            }
            // Every row except the last gets a half-transparent divider. With a single row, no
            // divider is drawn.
            if (index != listSize-1) {
                Divider(
                    modifier = Modifier.alpha(0.5f),
                    color = colorResource(id = R.color.gray500),
                    thickness = 0.5.dp
                )
            }
        }
    }
}
