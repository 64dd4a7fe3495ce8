/*
 * Draws the home dashboard from a view model, three observed State values, a bottom sheet state
 * and a fragment used for navigation. A centered Box stacks two columns: the first paints two
 * equal bands, a blue gradient above a gray fill, and the second is drawn on top of them. The top
 * column shows an optional property picker, the wallet balance with a messages badge, a message
 * icon, a divider and a scrolling menu. Menu rows come from menuList: the top-up entry is pulled
 * out and placed first, and the other entries are kept or dropped by access flags on the user.
 * Reading the State values during composition makes the content recompose when they change.
 */
package net.garlevel.hbt_wallet.features.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.home.HomeFragment
import net.garlevel.hbt_wallet.features.home.viewmodels.DashboardViewModel
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.DashboardModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.navigation.Routes

/**
 * Keeps only the references given to the constructor and holds no mutable state of its own, so a
 * caller composes it as HomeDashboardContent(...)().
 */
@OptIn(ExperimentalMaterialApi::class)
internal class HomeDashboardContent(
    private val viewModel: DashboardViewModel,
    private val dashboardUserModel: State<AdjustedUserModel?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val dashboardMainUserModel: State<DashboardModel?>,
    private val fragment: HomeFragment,
    private val menuList: State<List<MenuModel>?>,
) {

    /**
     * Because invoke is an operator, an instance can be called like a composable function inside
     * another composable.
     */
    @Composable
    operator fun invoke() {
        // Children of a Box are stacked in order, so the padded Column below is drawn over the
        // colored bands.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            // Both rows use weight(1f), so each takes an equal share of the height this Column is
            // given.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The gradient runs from the light color at the top to the dark color at the
                // bottom, and it is rebuilt on every composition.
                val brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.blue_gradient_light),
                        colorResource(R.color.blue_gradient_dark),
                    )
                )
                // This row has no children, so only its gradient background is drawn.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(brush = brush),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                }

                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(colorResource(R.color.gray100)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                }
            }

            // The foreground fills the whole Box, inset 16dp on the sides and 8dp at the top and
            // bottom.
            Column(
                modifier = Modifier.fillMaxSize().padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header row holds the picker and balance column on the left and the message
                // icon column to its right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 8.dp,
                            top = 8.dp,
                            end = 8.dp,
                            bottom = 8.dp,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The extra 8dp of side padding adds to the row's own 8dp.
                    Column(
                        modifier = Modifier.padding(
                            start = 8.dp,
                            top = 0.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The property picker is only offered to users with more than one property
                        if ((dashboardUserModel.value?.user?.properties?.size ?: 0) > 1) {
                            // show() is a suspend function, so it runs in coroutineScope. A user
                            // with two properties sees the picker, while a null user counts as 0
                            // and sees none.
                            PropertySelector(viewModel) {
                                coroutineScope.launch {
                                    modalBottomSheetState.show()
                                }
                            }
                        }

                        // The balance may be null. Missing access or count data falls back to
                        // false and 0, so the badge shows only for a positive count.
                        WalletBalance(
                            dashboardUserModel.value?.wallet?.balance,
                            dashboardUserModel.value?.user?.accessMessages ?: false,
                            dashboardMainUserModel.value?.unreadMessageCount ?: 0,
                        ) {
                            // A tap on the badge navigates through the fragment, the same path the
                            // menu rows use.
                            fragment.fragmentNavigate(Routes.MessagesRoute)
                        }
                    }

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The icon is drawn at a fixed 24dp and tinted white so it stands out on
                        // the gradient.
                        Icon(
                            painter = painterResource(R.drawable.ic_message),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = Color.White,
                        )
                    }
                }

                // A 1dp white line separates the header from the menu list.
                Divider(
                    color = colorResource(R.color.white),
                    thickness = 1.dp,
                )
                // The list is read once into a local, so find and filter work on the same snapshot
                // during this composition.
                val menuList1 = menuList.value
                // Titles are matched by exact string equality. The result is null if the list is
                // null or has no such title.
                val mandatoryModel = menuList1?.find {
                    it.title == "Top up my Wallet"
                }
                // The top-up entry is handled separately; the other entries depend on the user's access rights
                val filteredList = menuList1?.filter {
                    // The first matching branch decides, so every top-up entry is dropped here.
                    // For example, a "Utilities" entry with a null accessUtilities falls back to
                    // false and is hidden, and a null list becomes an empty list.
                    when (it.title) {
                        "Top up my Wallet" -> false
                        "Pre-Approval" -> dashboardUserModel.value?.user?.accessPreApproval
                            ?: false
                        "Subscription Services" ->
                            dashboardUserModel.value?.user?.accessRoutineMaintenance
                                ?: false
                        "Utilities" -> dashboardUserModel.value?.user?.accessUtilities ?: false
                        "Messages" -> dashboardUserModel.value?.user?.accessMessages ?: false
                        "Mandatory Maintenance" -> dashboardUserModel.value?.user?.accessRoutineMaintenance
                            ?: false
                        "Top up my Wallet" -> dashboardUserModel.value?.user?.accessTopUpWallet ?: false
                        else -> {
                            // Titles that are not listed above are always shown.
                            true
                        }
                    }
                } ?: emptyList()

                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    if (filteredList != null) {
                        // LazyColumn composes only the rows that are on screen, and
                        // wrapContentHeight lets a short menu take just the height it needs.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        ) {
                            // Only whether the list has a top-up title decides if this row
                            // appears. If that title occurs twice, find takes the first one and
                            // the filter drops both, so one top-up row is shown.
                            mandatoryModel?.let { topUpMenu ->
                                item {
                                    // Passing the fragment's navigate method as the click handler
                                    // makes menu clicks go through the fragment.
                                    DashboardMenuItem(
                                        menu = topUpMenu,
                                        onClick = fragment::fragmentNavigate
                                    )
                                }
                            }
                            // The remaining entries keep their order from the list and follow the
                            // top-up row.
                            items(filteredList) { item ->
                                DashboardMenuItem(
                                    menu = item,
                                    onClick = fragment::fragmentNavigate
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
