/*
 * Renders the home dashboard in Jetpack Compose. HomeComposable observes DashboardViewModel
 * LiveData and lays the dashboard body under a modal bottom sheet filled by HomeColumnContent;
 * both get their values wrapped in rememberUpdatedState and share one sheet state and coroutine
 * scope. On each composition it also calls handleFcmNavigation, which turns any pending
 * notification value into a navigation and clears that value first. PropertySelector and
 * PropertySelectItem show and pick the current property, whose id falls back to the stored
 * preference until the view model emits one. WalletBalance draws the balance header, and ListItem
 * draws one menu row whose corners and divider depend on its position.
 */
package net.garlevel.hbt_wallet.features.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import java.util.Locale
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.features.home.HomeFragment
import net.garlevel.hbt_wallet.features.home.viewmodels.DashboardViewModel
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.DashboardModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.clipMaybe

/**
 * One outlined button in the property picker. It compares the property's id with currentProperty
 * to decide whether to draw itself as the chosen one, and leaves the actual selection to the
 * select callback.
 */
@Composable
fun PropertySelectItem( property: PropertyModel, currentProperty: Int, select: () -> Unit) {
    // Matching ids mark the button as selected. For example, propertyId 3 with currentProperty 3
    // gives the blue_gradient_dark background and white text, while any other id keeps the default
    // background and gray800 text.
    val selected = property.propertyId == currentProperty
    OutlinedButton(
        onClick = select,
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp, start = 16.dp, end = 16.dp),
        // 24 percent corner radius
        shape = RoundedCornerShape(24),
        border = BorderStroke(1.dp, colorResource(id = R.color.gray800)),
        colors = if (selected)
            ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.blue_gradient_dark), contentColor = colorResource(id = R.color.gray800))
        else
            ButtonDefaults.outlinedButtonColors(contentColor = colorResource(id = R.color.gray800)),
    ) {
        // The row fills the button's width and centers the label, so every property button shows
        // its name centered whatever its length.
        Row(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A property whose name is null is still listed, labelled "No Name" instead of being
            // skipped.
            Text(
                modifier = Modifier,
                text = property.name ?: "No Name",
                color = if ( selected) colorResource(id = R.color.white) else colorResource(id = R.color.gray800),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Entry composable for the home screen. It collects the view model's menu, user, dashboard and
 * current-property streams and runs the notification navigation check. It then builds the sheet
 * layout that both the dashboard body and the sheet content control through the same sheetState.
 */
@Composable
fun HomeComposable( fragment: HomeFragment, viewModel: DashboardViewModel )
{
    // observeAsState yields null until the LiveData first emits, so every consumer below must
    // handle a null menu, user or dashboard model.
    val menuList: List<MenuModel>? by viewModel.menuList.observeAsState()
    val dashboardUserModel: AdjustedUserModel? by viewModel.dashboardData.observeAsState()
    val dashboardMainUserModel: DashboardModel? by viewModel.dashboardModelLiveData.observeAsState()
    // Until currentProperty emits, the id stored in the application preferences is used as the
    // initial value, so the selection is never null at first composition.
    val currentProperty by viewModel.currentProperty.observeAsState( WatersportsApplication.prefs.currentProperty)
    // One scope is remembered for the whole screen and handed to both the sheet content and the
    // dashboard, so either one can launch the suspend calls that show or hide the sheet.
    val coroutineScope = rememberCoroutineScope()
    // Rejecting HalfExpanded in confirmValueChange means the sheet only moves between Hidden and
    // fully expanded; a drag or call that would stop halfway is refused.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // Called directly in the composition body, so it runs again on every recomposition of
    // HomeComposable and reacts to notification values as soon as they arrive.
    handleFcmNavigation( fragment, viewModel )

    MaterialTheme {
        // HomeColumnContent is called to get a function, which is then invoked with the sheet's
        // ColumnScope receiver (this). Its values are passed as State objects from
        // rememberUpdatedState so it reads the latest user and property.
        ModalBottomSheetLayout(
            sheetContent = {
                HomeColumnContent( dashboardUserModel = rememberUpdatedState(dashboardUserModel), currentProperty = rememberUpdatedState(currentProperty), viewModel = viewModel, fragment = fragment, coroutineScope = coroutineScope, modalBottomSheetState = sheetState )(this)
            },
            modifier = Modifier
                .zIndex(10f)
                .background(color = colorResource(id = R.color.white)),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = 15.dp,
                topEnd = 15.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            sheetBackgroundColor = colorResource(id = R.color.white)
        ) {
            // HomeDashboardContent works the same way, except its returned function takes no
            // receiver. It gets the same sheetState, so tapping something in the dashboard can
            // open the sheet whose content is built above.
            HomeDashboardContent( viewModel = viewModel, dashboardUserModel = rememberUpdatedState(dashboardUserModel), coroutineScope = coroutineScope, modalBottomSheetState = sheetState, dashboardMainUserModel = rememberUpdatedState(dashboardMainUserModel), fragment = fragment, menuList = rememberUpdatedState(menuList) )()
        }
    }
}


/**
 * A tappable row showing the current property's name with a change icon. The whole row calls show,
 * so the caller decides what opening the picker does.
 */
@Composable
fun PropertySelector(viewModel: DashboardViewModel, show: () -> Unit)
{
    // This composable observes the view model itself rather than taking values from its caller,
    // and it uses the same preference fallback as HomeComposable for the initial property id.
    val currentProperty by viewModel.currentProperty.observeAsState( WatersportsApplication.prefs.currentProperty)
    val dashboardUserModel: AdjustedUserModel? by viewModel.dashboardData.observeAsState()
    // clickable sits on a row that already fills the width, so the tap target spans the full line
    // and not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable(onClick = show),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The name is found by searching the user's properties for the current id. If the user,
        // the list or a match is missing, the text is empty rather than a placeholder. The
        // explicit fontSize of 14 overrides the 16 set in style, because Text gives its own
        // parameters priority over the style.
        Text(
            modifier = Modifier.weight( 1f),
            color = Color.White,
            text =  dashboardUserModel?.user?.properties?.find { it.propertyId == currentProperty }?.name ?: "",
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                fontSize = 16.dp.dpToSp(),
                fontFamily = fontFamily(),
            )
        )
        // The icon only decorates the row, so it has an empty content description and its own
        // click handling is left to the row.
        Icon(
            painter = painterResource(id = R.drawable.ic_change_property),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.white)
        )
    }
}


// Consumes pending notification events and navigates to the matching screen
@Composable
fun handleFcmNavigation( fragment: HomeFragment, viewModel: DashboardViewModel )
{
    // Each of these seven LiveData fields stands for one kind of pending notification target; a
    // non-null value means a navigation is waiting.
    val viewWallet by viewModel.viewWalletLiveData.observeAsState()
    val utilitiesRateType by viewModel.utilitiesRateTypeLiveData.observeAsState()
    val notificationMessage by viewModel.notificationMessageObjectLiveData.observeAsState()
    val restaurantPurchases by viewModel.viewRestaurantPurchasesLiveData.observeAsState()
    val routineMaintenance by viewModel.viewRoutineMaintenanceLiveData.observeAsState()
    val preApprovals by viewModel.viewPreApprovalsLiveData.observeAsState()
    val transport by viewModel.viewTransportLiveData.observeAsState()

    // Each branch calls its clear method before it navigates. Since this function runs on every
    // recomposition, a value still held afterwards would issue the same navigation again. If
    // several values are set at once, their navigations are issued in the order written here.
    if ( viewWallet != null )
    {
        // The wallet is reached through MainActivity.navigateToItem rather than the fragment's
        // NavController, so this branch requires the fragment to be hosted by MainActivity.
        viewModel.clearviewWalletLiveData()
        ( fragment.activity as MainActivity).navigateToItem( R.id.wallet  )
    }
    if ( utilitiesRateType != null )
    {
        viewModel.clearutilitiesRateTypeLiveData()
        // The rate type is passed as a string under the "rateType" key, so the destination must
        // read it as a String whatever type the LiveData holds.
        fragment.findNavController().navigate( R.id.action_dash_to_utilities, bundleOf( "rateType" to utilitiesRateType.toString() ) )
    }
    if ( restaurantPurchases != null )
    {
        viewModel.clearviewRestaurantPurchasesLiveData()
        // No arguments are passed; the restaurant view gets only the navigation action itself.
        fragment.findNavController().navigate( R.id.action_dash_to_restaurant_view, null )
    }
    if ( notificationMessage != null )
    {
        viewModel.clearnotificationMessageObjectLiveData()
        // The whole notification message is serialized to JSON with Gson under "model", and its
        // title is passed separately under "title" for the detail screen.
        fragment.findNavController().navigate( R.id.action_navigation_home_to_navigation_messages_detail, bundleOf(
            "model" to Gson().toJson( notificationMessage ),
            "title" to notificationMessage?.title
        ) )
    }
    if ( routineMaintenance != null )
    {
        viewModel.clearviewRoutineMaintenanceLiveData()
        // The routine maintenance screen always opens with type 0 when reached from a
        // notification.
        fragment.findNavController().navigate( R.id.action_dash_to_routine_maintenance, bundleOf( "type" to 0 ) )
    }
    if ( preApprovals != null )
    {
        viewModel.clearviewPreApprovalsLiveData()
        // Pre-approvals, like restaurant purchases, is opened without arguments.
        fragment.findNavController().navigate( R.id.action_dash_to_pre_approval, null )
    }
    if ( transport != null )
    {
        viewModel.clearviewTransportLiveData()
        // Only the transport value's statusId is forwarded, under the "StatusId" key.
        fragment.findNavController().navigate( R.id.action_dash_to_transport, bundleOf( "StatusId" to transport?.statusId ) )
    }
}


// Wallet balance header with an optional messages button
@Composable
fun WalletBalance( balance : Float?, showMessages: Boolean = true, unreadCount: Int = 0, messageClick: () -> Unit = {} )
{
    // showMessages controls whether the messages column exists at all, and with it the click
    // target. A positive unreadCount picks the material icon with a badge showing that count
    // instead of the ic_message drawable.
    Box(
        contentAlignment = Alignment.Center
    ) {
        // The balance column takes all remaining width through weight(1f), which pushes the
        // optional messages column to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The explicit fontSize of 16 wins over the 44 set in style, so the label renders
                // at 16 while still using the style's font family and shadow.
                Text(
                    modifier = Modifier
                        .wrapContentWidth( align = Alignment.Start),
                    color = Color.White,
                    text =  "Wallet Balance".uppercase(Locale.ENGLISH),

                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    style = TextStyle(
                        fontSize = 44.dp.dpToSp(),
                        fontFamily = fontFamily(),
                        shadow =  Shadow(
                            color = Color.Black,
                            offset = Offset(2.0f, 2.0f),
                            blurRadius = 1f
                        ),
                    )
                )
                // A null balance shows "Loading..." instead of a number. Any other value goes
                // through AppHelpers.formatFloatToPrice, and null is the only value that gives the
                // placeholder.
                Text(
                    modifier = Modifier
                        .wrapContentWidth( align = Alignment.Start),
                    color = Color.White,
                    text =  balance?.let { AppHelpers.formatFloatToPrice(it) } ?:  "Loading...",
                    fontSize = 44.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        fontFamily = fontFamily(),
                        shadow =  Shadow(
                            color = Color.Black,
                            offset = Offset(2.0f, 2.0f),
                            blurRadius = 1f
                        ),
                    )
                )
            }
            // When showMessages is false the parameters unreadCount and messageClick have no
            // effect.
            if (showMessages)
            {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .clickable(onClick = messageClick)
                ) {
                    // Only a count above zero shows the badge; zero or a negative count falls
                    // through to the plain drawable.
                    if (unreadCount > 0) {
                        BadgedBox(
                            badge = {
                                Badge {
                                    val badgeNumber = unreadCount.toString()
                                    Text(
                                        badgeNumber,
                                        modifier = Modifier.semantics {
                                            // Screen readers hear the count as a sentence; an
                                            // unreadCount of 3 is read as "3 new notifications".
                                            contentDescription = "$badgeNumber new notifications"
                                        }
                                    )
                                }
                            }
                        ) {
                            // In the badged case the icon carries the "Messages" description.
                            Icon(Icons.Filled.ChatBubbleOutline, contentDescription = "Messages")
                        }
                    } else {
                        // In the unbadged case the icon has an empty description and is always
                        // tinted white, whatever the theme.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_message),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }

    }
}
/**
 * Draws one menu row with an optional icon, a title, an optional subtitle and a chevron. Index and
 * listSize decide its corners and divider, so callers must pass the row's real position and the
 * list's real size. isTransparent switches between a white card style and a style meant for a
 * background image.
 */
@Composable
fun ListItem(index: Int, listSize: Int, item: MenuModel, isTransparent: Boolean = false, onClick: () -> Unit)
{
    // First and last rows get rounded outer corners
    val shape: RoundedCornerShape? = when( index ) {
        // Example: for listSize 1, index 0 gets 15.dp on all four corners. For listSize 3, index 0
        // gets only rounded top corners, index 2 only rounded bottom corners, and index 1 gets
        // null.
        0 ->  { RoundedCornerShape(
            topStart = 15.dp,
            topEnd = 15.dp,
            bottomStart = if (listSize == 1) 15.dp else 0.dp,
            bottomEnd = if (listSize == 1) 15.dp else 0.dp
        ) }
        // If the list has one item, index 0 matches the first branch before this one, which then
        // rounds its bottom corners too. If listSize is 0, this branch becomes -1 and no index
        // matches it.
        listSize -1 ->  { RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 15.dp,
            bottomEnd = 15.dp,
        ) }
        else -> { null }
    }
    // The clip is applied before the background, so the white fill of the first and last rows
    // follows their rounded corners.
    Box(
        modifier = Modifier
            .clipMaybe(shape)
            .background(color = if (isTransparent) Color.Transparent else Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The click target is on the column that wraps both the row and the divider, so the
        // divider area is clickable too.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding of 20.dp on every side sets the row's height around its tallest child.
            // Transparent rows pack their content toward the end instead of the center.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .background(color = if (isTransparent) Color.Transparent else Color.White),
                horizontalArrangement = if (isTransparent) Arrangement.End else Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Rows whose MenuModel has no icon skip the icon column entirely, so the title
                // starts at the row's padding.
                item.icon?.let {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(top = 3.dp, end = 6.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            tint = if (isTransparent) colorResource(id = R.color.white) else colorResource(
                                id = R.color.gray900
                            )
                        )
                    }
                }
                // The text column takes the leftover width, keeping the chevron pinned to the
                // row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // In transparent mode a small black shadow is added so white text stays
                    // readable over a background.
                    Text(
                        modifier = Modifier
                            .wrapContentWidth(align = Alignment.Start),
                        color = if (isTransparent) colorResource(id = R.color.white) else colorResource(
                            id = R.color.gray900
                        ),
                        text = item.title,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            fontFamily = fontFamily(),
                            shadow =
                            if (isTransparent)
                                Shadow(
                                    color = Color.Black,
                                    offset = Offset(1.0f, 1.0f),
                                    blurRadius = 0.5f
                                )
                            else null
                        )
                    )
                    // A null subtitle leaves only the title, and the row shrinks to fit it.
                    item.subTitle?.let {
                        Text(
                            modifier = Modifier
                                .wrapContentWidth(align = Alignment.Start),
                            color = if (isTransparent) colorResource(id = R.color.white) else colorResource(
                                id = R.color.gray600
                            ),
                            text = it,
                            fontSize = 12.dp.dpToSp(),
                            fontWeight = FontWeight.Light,
                            style = TextStyle(
                                fontFamily = fontFamily(),
                                shadow =
                                if (isTransparent)
                                    Shadow(
                                        color = Color.Black,
                                        offset = Offset(1.0f, 1.0f),
                                        blurRadius = 0.5f
                                    )
                                else null
                            )
                        )
                    }
                }
                // The chevron style follows the same mode switch: a 30.dp icon in a white circle
                // when transparent, a plain 20.dp gray icon otherwise.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if( isTransparent ) {
                        Box(
                            modifier = Modifier
                                .background(color = colorResource(id = R.color.white), shape = CircleShape)
                                // Square the measured bounds so the circle background stays round
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    // The larger side becomes both width and height and the child
                                    // is centered in that square. For example, a 40 by 30 pixel
                                    // child gets a 40 by 40 layout and is placed 0 pixels across
                                    // and 5 down.
                                    val diameter = maxOf(placeable.width, placeable.height)
                                    layout(diameter, diameter) {
                                        placeable.placeRelative(
                                            (diameter - placeable.width) / 2,
                                            (diameter - placeable.height) / 2
                                        )
                                    }
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon( painter = painterResource( id = R.drawable.ic_chevron_right ),
                                contentDescription = "",
                                modifier = Modifier.size( 30.dp ),
                                tint = colorResource( id = R.color.blue_gradient_dark ) )
                        }
                    } else {
                        // Non-transparent rows draw the chevron bare, tinted gray400, with no
                        // circle behind it.
                        Icon( painter = painterResource( id = R.drawable.ic_chevron_right ),
                            contentDescription = "",
                            modifier = Modifier.size( 20.dp ),
                            tint = colorResource( id = R.color.gray400 ) )
                    }
                }
            }
            // Every row except the last gets a divider. With listSize 3, indexes 0 and 1 draw one
            // and index 2 does not.
            if ( index != listSize -1 ) {
                // The divider is drawn at half alpha on top of gray500 and is 0.5 dp thick, so it
                // stays faint against the white rows.
                Divider(
                    modifier = Modifier.alpha(alpha = 0.5f),
                    color = colorResource(id = R.color.gray500),
                    thickness = 0.5f.dp,
                    startIndent = 0.dp
                )
            }
        }
    }
}
