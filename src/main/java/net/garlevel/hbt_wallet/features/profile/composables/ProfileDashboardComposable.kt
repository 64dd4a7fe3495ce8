/*
 * Renders the profile dashboard from the view model's three LiveData streams: the user, a main
 * menu list and a sub menu list. ProfileDashboardComposable observes them as Compose State and
 * builds one lazy list: a user card, the main menu rows, a gray band, the sub menu rows and a
 * bottom spacer. Tapping a main menu row serializes user data with Gson into a navigation bundle.
 * Tapping a sub menu row navigates either through MainActivity or through the fragment's nav
 * controller. UserProfileInformation observes the user stream on its own and hands the avatar id
 * to ProfilePictureLayout, which loads it with Coil.
 */
package net.garlevel.hbt_wallet.features.profile.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation

import com.google.gson.Gson

import androidx.core.os.bundleOf

import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.features.home.composables.ListItem
import net.garlevel.hbt_wallet.features.profile.ProfileFragment
import net.garlevel.hbt_wallet.features.profile.viewmodles.ProfileDashboardViewModel
import net.garlevel.hbt_wallet.helpers.CoilImageLoader
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel

@Composable
fun ProfileDashboardComposable(
    fragment: ProfileFragment,
    viewModel: ProfileDashboardViewModel
) {
    // observeAsState starts from the LiveData's current value, which may be null, and updates on
    // each emission, so every read below must handle null.
    val userState = viewModel.userLiveData.observeAsState()
    val mainMenu = viewModel.menuList.observeAsState()
    val subMenu = viewModel.subMenuList.observeAsState()

    MaterialTheme {
        Box(
            Modifier.fillMaxWidth().background(colorResource(R.color.gray100))
        ) {
            Column(Modifier.padding(start = 16.dp, end = 16.dp)) {

                // Everything sits in a single LazyColumn, so the card and both menus scroll
                // together as one list.
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()) {
                    // The card is framed by 16dp transparent dividers, which here act only as
                    // vertical spacing.
                    item {
                        Divider(
                            modifier = Modifier,
                            color = Color.Transparent,
                            thickness = 16.dp,
                            startIndent = 0.dp
                        )

                        UserProfileInformation(
                            viewModel
                        )

                        Divider(
                            modifier = Modifier,
                            color = Color.Transparent,
                            thickness = 16.dp,
                            startIndent = 0.dp
                        )
                    }

                    // While the main menu is null no rows are emitted. The list is read again for
                    // the item count, so with three rows ListItem gets indexes 0 to 2 and a total
                    // of 3.
                    readMainMenu(mainMenu)?.let {
                        itemsIndexed(readMainMenu(mainMenu) ?: emptyList()) { index, model ->
                            ListItem(
                                index,
                                readMainMenu(mainMenu)?.size ?: 0,
                                model
                            ) {
                                // The title match is exact and case-sensitive. Only "Linked
                                // Persons" gets the dependents list under the "dependents" key;
                                // every other row gets the whole user model under "model". If the
                                // user has not loaded yet, Gson writes the string "null".
                                when {
                                    model.title.equals("Linked Persons") -> {
                                        val dependents =
                                            readUser(userState)?.user?.dependents
                                        // The user is read when the row is clicked, not when the
                                        // list was built, so the bundle carries the latest emitted
                                        // value.
                                        val strObj = Gson().toJson(dependents)
                                        val bundle = bundleOf("dependents" to strObj)
                                        fragment.findNavController()
                                            .navigate(model.routing, bundle)
                                    }
                                    else -> {
                                        val strObj = Gson().toJson(readUser(userState))
                                        val bundle = bundleOf("model" to strObj)
                                        fragment.findNavController()
                                            .navigate(model.routing, bundle)
                                    }
                                }

                            }
                        }
                    }

                    // This 8dp gray band always appears between the menus, even when either menu
                    // is empty or null.
                    item {
                        Spacer(
                            Modifier
                                .height(8.dp)
                                .fillMaxWidth()
                                .background(colorResource(R.color.gray200))
                        )
                    }

                    // The sub menu is emitted under the same null rules as the main menu, and its
                    // own size is passed as the row total.
                    readSubMenu(subMenu)?.let {
                        itemsIndexed(readSubMenu(subMenu) ?: emptyList()) { index, model ->
                            ListItem(
                                index,
                                readSubMenu(subMenu)?.size ?: 0,
                                model
                            ) {
                                // Rows flagged as main navigation need the host activity to be
                                // MainActivity for this cast. Other rows navigate inside the
                                // fragment's graph with no arguments.
                                if (model.isMainNavigation) {
                                    (fragment.activity as MainActivity).navigateToItem(
                                        model.routing
                                    )
                                } else
                                    fragment.findNavController()
                                        .navigate(model.routing, null)
                            }
                        }
                    }

                    // Trailing 16dp space so the last sub menu row does not end flush with the
                    // list bottom.
                    item {
                        Spacer(
                            Modifier
                                .height(16.dp)
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the avatar, full name and property SKUs of the current user. Each text has a loading
 * placeholder while the user value is null.
 */
@Composable
fun UserProfileInformation(
    viewModel: ProfileDashboardViewModel
) {
    val userState = viewModel.userLiveData.observeAsState()

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { },
        shape = RoundedCornerShape(15.dp),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The user is read once here and passed down, so the picture and both texts come from
            // the same value in a given composition.
            val model = readUser(userState)
            ProfilePictureLayout(
                model?.user?.profilePictureId,
                Modifier
            )

            // With no user this shows the loading text. Otherwise the first and last names are
            // joined by one space.
            val tvTitleTxt = if (model?.user != null) {
                "${readUser(userState)?.user?.firstName} ${readUser(userState)?.user?.lastName}"
            } else
                "Loading user details..."

            Text(
                text = tvTitleTxt,
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                color = colorResource(R.color.colorPrimary),
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Medium,
                style = TextStyle(fontFamily = fontFamily())
            )

            // There are three outcomes: a null user gives the loading text, a null or empty
            // property list gives "No Property", and otherwise the SKUs are joined with ", ". For
            // example, SKUs A1 and B2 give "A1, B2".
            val tvPropTxt = if (model?.user != null) {
                val properties = readUser(userState)?.user?.properties
                if (!properties.isNullOrEmpty()) {
                    properties.map { it.sku }.joinToString()
                } else
                    "No Property"
            } else
                "Loading property details..."

            Text(
                text = tvPropTxt,
                modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                color = colorResource(R.color.gray900),
                fontSize = dpToSp(14.dp),
                fontWeight = FontWeight.Normal,
                style = TextStyle(fontFamily = fontFamily())
            )
        }
    }
}

/**
 * Loads and shows a 119dp circular avatar for the given picture id.
 */
@Composable
fun ProfilePictureLayout(
    profilePic: String?,
    modifier: Modifier
) {
    // The URL is built only when an id exists; a null id leaves the painter's data null.
    val dependent = profilePic?.let { CoilImageLoader.getImageUrl(it) }

    // Each request sends the authorization headers from CoilImageLoader and is cropped to a
    // circle. The placeholder avatar shows while loading and again if loading fails, and the final
    // image crossfades in.
    val painter = rememberImagePainter(
        data = dependent,
        imageLoader = LocalImageLoader.current,
        builder = {
            headers(CoilImageLoader.getAuthorizationHeaders())
            transformations(CircleCropTransformation())
            placeholder(
                R.drawable.img_placeholder_avatar
            )
            error(
                R.drawable.img_placeholder_avatar
            )
            crossfade(true)
        }
    )
    // The interaction source is remembered so it survives recomposition. Together with a null
    // indication, taps on the image show no ripple.
    val source = remember { MutableInteractionSource() }

    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(119.dp)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = {
                }
            )
    )
}

/**
 * Returns the State's current value. Reading it during composition makes the caller recompose on
 * change; reading it in a click lambda only takes the value at click time.
 */
private fun readUser(userLiveData: State<AdjustedUserModel?>): AdjustedUserModel? {
    return userLiveData.value
}

/**
 * Current main menu list, or null before the first emission.
 */
private fun readMainMenu(_menuList: State<List<MenuModel>?>): List<MenuModel>? {
    return _menuList.value
}

/**
 * Current sub menu list, with the same null meaning as the main menu reader.
 */
private fun readSubMenu(_subMenuList: State<List<MenuModel>?>): List<MenuModel>? {
    return _subMenuList.value
}
