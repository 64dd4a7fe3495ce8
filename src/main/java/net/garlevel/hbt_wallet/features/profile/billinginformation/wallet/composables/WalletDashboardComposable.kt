/*
 * Builds the wallet dashboard screen in Compose and draws each transaction row in it.
 * WalletDashboardComposable observes the view model's user, wallet balance, menu and recent
 * transaction LiveData as Compose state. It shows a gradient header with the balance, then a
 * LazyColumn whose content comes from WalletDashboardLazyColumnContent, which is given the
 * fragment and those values. DataView draws one TransactionHistoryModel as a rounded, clickable
 * card with an icon, a description, a date and an amount. For payment type 3 it also shows a
 * proof-of-payment label. clipMaybe is a Modifier helper that clips to a shape only when one is
 * given.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.features.home.composables.WalletBalance
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletViewModel
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

/**
 * With a shape, adds a graphics layer that clips content to that shape. With null, it still adds a
 * graphicsLayer, but that layer sets no clip, so callers can pass an optional shape without
 * branching.
 */
fun Modifier.clipMaybe(shape: Shape?): Modifier =
        if (shape != null) this.graphicsLayer(
                clip = true,
                shape = shape
        ) else this.graphicsLayer()

@Composable
fun WalletDashboardComposable(viewModel: WalletViewModel,
                              fragment: WalletDashboard) {

    // user and wallet have no initial value, so they are null until their LiveData first emits.
    // The two lists below start as empty lists, so the list content has something to draw before
    // the first emission.
    val user by viewModel.userLiveData.observeAsState()
    val wallet by viewModel.walletBalanceLiveData.observeAsState()
    val menuList by viewModel.menuList.observeAsState(listOf())
    val transactionList by viewModel.recentTransactionHistory.observeAsState(listOf())

    // The scrollable modifier feeds vertical drag deltas into this state. Movement of the
    // transaction rows themselves comes from the LazyColumn's own scrolling.
    val scrollState = rememberScrollState()

    MaterialTheme() {
        Box(modifier = Modifier
                .fillMaxWidth()
                .scrollable(
                        state = scrollState,
                        orientation = Orientation.Vertical),
                contentAlignment = Alignment.TopCenter) {
            Column(modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.gray100))) {
                // The header row fills the width and paints a top-to-bottom gradient between the
                // two blue colour resources behind the balance.
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                        brush = Brush.verticalGradient(
                                                listOf(
                                                        colorResource(R.color.blue_gradient_light),
                                                        colorResource(R.color.blue_gradient_dark)
                                                )
                                        )),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                ) {
                    Column(
                            modifier = Modifier
                                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                    ) {
                        // wallet?.balance passes null while the wallet LiveData has not yet
                        // emitted, so WalletBalance receives no value until the balance loads.
                        WalletBalance(wallet?.balance, false) {}
                    }
                }

                // rememberUpdatedState wraps each observed value in a State that is refreshed on
                // every recomposition. The content builder therefore reads the newest menu list,
                // user and transactions through .value instead of values captured once.
                LazyColumn(
                        modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 16.dp,
                                        end = 16.dp),
                        content = WalletDashboardLazyColumnContent(menuList = rememberUpdatedState(menuList),
                            fragment = fragment,
                            user = rememberUpdatedState(user),
                            transactionList = rememberUpdatedState(transactionList))
                )
            }
        }
    }
}

/**
 * Draws one transaction as a card. The whole card is the tap target and calls clicked, and the
 * icon, colours and labels are chosen from paymentType and documentId.
 */
@Composable
fun DataView(
    item: TransactionHistoryModel,
    clicked : () -> Unit
) {
    // The 8dp top and bottom padding sits outside the card, so it spaces neighbouring cards apart
    // without enlarging the clickable area.
    Box(modifier = Modifier
        .padding(top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart) {
        // clip comes before clickable and background, so both the press indication and the surface
        // colour are cut to the 12dp rounded corners.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    clicked()
                }
                .background(MaterialTheme.colors.surface)
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(end = 8.dp)
                    ) {
                        // Picks the icon from paymentType. Type 2 gets the restaurant icon. Type 3
                        // gets the upload icon when documentId is null and the PDF icon when a
                        // document exists. Every other type gets the charges icon. For example,
                        // type 3 with documentId null shows the upload icon.
                        val painter = painterResource(
                            when (item.paymentType) {
                                2 -> R.drawable.ic_restaurant_purchases
                                3 -> if (item.documentId == null) R.drawable.ic_pdf_upload_icon else R.drawable.ic_pdf_icon
                                else -> R.drawable.ic_charges
                            }
                        )
                        // The tint is red only when the row is type 3 with no document. This
                        // matches the red "Upload POP" label further down, and every other row
                        // uses darkGradient.
                        val tint = colorResource(
                            if (item.paymentType == 3 && item.documentId == null) R.color.red else R.color.darkGradient
                        )

                        Icon(
                            painter = painter,
                            contentDescription = "",
                            modifier = Modifier
                                .size(20.dp),
                            tint = tint
                        )
                    }
                    // weight(1f) gives this column all the width left after the icon and amount
                    // columns. That is why a long description is cut to one line with an ellipsis
                    // instead of pushing the amount off screen.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp)
                    ) {
                        // The description falls back in order: the note if it is not blank, else
                        // the reference if it is not blank, else "No description". For example,
                        // note "  " and reference "INV-7" gives "INV-7". Both blank or null gives
                        // "No description".
                        var retString = "No description"
                        retString =
                            if (item.note.isNullOrBlank() && item.reference.isNullOrBlank()) retString else {
                                item.note?.takeIf { it.isNotBlank() }
                                    ?: item.reference?.takeIf { it.isNotBlank() }
                                    ?: retString
                            }
                        Text(
                            text = retString,
                            color = colorResource(id = R.color.gray900),
                            fontSize = dpToSp(dp = 14.dp),
                            fontWeight = FontWeight.Light,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                fontFamily = fontFamily(),
                                textAlign = TextAlign.Start)
                        )
                        // When datePayment is null the row shows "Date Unavailable". Otherwise the
                        // date goes through DateTimeFormatters.dateToString using the DATE_DATE
                        // format.
                        var dateString = "Date Unavailable"
                        dateString =
                            if (item.datePayment == null) dateString else {
                                DateTimeFormatters.dateToString(
                                    date = item.datePayment!!,
                                    format = DateTimeEnums.DATE_DATE
                                )
                            }
                        Text(
                            text = dateString,
                            color = colorResource(id = R.color.gray500),
                            fontSize = dpToSp(dp = 10.dp),
                            fontWeight = FontWeight.Light,
                            style = TextStyle(
                                fontFamily = fontFamily(),
                                textAlign = TextAlign.Start)
                        )
                    }
                    // This column has no weight, so it takes only the width its text needs. The
                    // amount is formatted by AppHelpers.formatFloatToPrice and aligned to the end.
                    Column() {
                        Text(
                            text = AppHelpers.formatFloatToPrice(item.amount),
                            color = colorResource(id = R.color.gray900),
                            fontSize = dpToSp(dp = 14.dp),
                            fontWeight = FontWeight.Light,
                            style = TextStyle(
                                fontFamily = fontFamily(),
                                textAlign = TextAlign.End)
                        )
                        //View or upload pop?
                        if (item.paymentType == 3) {
                            // Only type 3 rows get this label. It reads "View POP" in grey when
                            // documentId is set, and "Upload POP" in red when it is null. Tapping
                            // the card calls the same clicked callback in both cases, so this
                            // function does not decide between viewing and uploading.
                            Text(
                                text = if (item.documentId != null) "View POP" else "Upload POP",
                                color = colorResource(if (item.documentId != null) R.color.gray500 else R.color.red),
                                fontSize = dpToSp(dp = 10.dp),
                                fontWeight = FontWeight.Light,
                                style = TextStyle(
                                    fontFamily = fontFamily(),
                                    textAlign = TextAlign.End)
                            )
                        }
                    }
                }
            }
        }
    }
}
