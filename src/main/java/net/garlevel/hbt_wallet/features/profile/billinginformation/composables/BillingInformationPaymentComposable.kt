/*
 * Builds the payment screen of the billing-information section from three LiveData streams of the
 * view model. A blue gradient header shows the wallet balance, and a lazily built menu list sits
 * below it. Each observed value recomposes the screen when it changes. Tapping a menu row
 * navigates through the fragment's NavController to that row's route, passing the user's wallet
 * reference and the whole user serialized as JSON.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.home.composables.ListItem
import net.garlevel.hbt_wallet.features.home.composables.WalletBalance
import net.garlevel.hbt_wallet.features.profile.billinginformation.BillingInformationFragment
import net.garlevel.hbt_wallet.features.profile.billinginformation.viewmodels.BillingInformationViewModel

@Composable
fun BillingInformationPaymentComposable(fragment: BillingInformationFragment, viewModel: BillingInformationViewModel) {
    // Remembered across recompositions; its only use is the vertical scrollable modifier on the
    // outer Box.
    val scrollState = rememberScrollState()

    // walletBalance and user have no initial value, so they stay null until their LiveData emits,
    // which is why every read below uses safe calls.
    val walletBalance by viewModel.walletBalanceLiveData.observeAsState()
    val user by viewModel.user.observeAsState()
    // The empty-list default keeps menuList non-null, so itemsIndexed shows no rows until the view
    // model emits a list.
    val menuList by viewModel.menuList.observeAsState(emptyList())

    MaterialTheme {
        Box(
            Modifier
                .fillMaxWidth()
                .scrollable(state = scrollState, orientation = Orientation.Vertical),
            contentAlignment = Alignment.TopCenter) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(R.color.gray100))) {

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(colorResource(R.color.blue_gradient_light), colorResource(R.color.blue_gradient_dark)))),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)) {
                        // The balance is null until walletBalanceLiveData emits. The trailing
                        // lambda is empty, so this screen does nothing with what WalletBalance
                        // reports through it.
                        WalletBalance(walletBalance?.balance, false) {

                        }
                    }
                }
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, end = 16.dp)) {
                    // The heading is its own item, so it scrolls with the rows and is shown even
                    // when menuList is empty.
                    item {
                        Text(text = stringResource(id = R.string.menu),
                            color = colorResource(id = R.color.gray600),
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(color = colorResource(id = R.color.gray600),
                                fontFamily = FontFamily(Font(R.font.muli_bold)),
                                fontSize = 16.sp,
                                fontStyle = FontStyle.Normal,
                                fontWeight = FontWeight.Black),
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                    // The index and menuList.size go to ListItem so it knows each row's position.
                    // With three items, the rows get indices 0, 1 and 2, each with listSize 3.
                    itemsIndexed(menuList) { index, menuItem ->
                        ListItem(index = index, listSize = menuList.size, item = menuItem) {
                            // The bundle is built at tap time, so it carries the latest observed
                            // user. If user is still null, "model" is null and Gson serializes the
                            // user as the string "null".
                            val bundle = bundleOf("model" to user?.wallet?.reference, "user" to Gson().toJson(user))
                            // The row's own routing value is the navigation target, so each menu
                            // item decides where its tap leads.
                            fragment.findNavController().navigate(menuItem.routing, bundle)
                        }
                    }
                }
            }
        }
    }
}
