/*
 * Shows the user's saved credit cards as a tappable list between a heading and an "Add a card"
 * button. PaymentSelectionScreen observes the view model's user LiveData and emits one
 * CreditCardItem per card. Each row gets its position and the list size, which decide its corner
 * rounding and whether a divider follows it, so both must come from the same list. A tapped card
 * is handed to the selectedCard callback unchanged, and the add button asks the fragment to switch
 * sections; the screen keeps no selection state of its own.
 */
package net.garlevel.hbt_wallet.components.slideuppayments.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.slideuppayments.CurrentCardSection
import net.garlevel.hbt_wallet.components.slideuppayments.SlideUpPayments
import net.garlevel.hbt_wallet.components.slideuppayments.viewModels.SlideUpPaymentViewModel
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.clipMaybe
import net.garlevel.hbt_wallet.helpers.CreditCardCheck
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.payments.CreditCardModel

@Composable
fun PaymentSelectionScreen(
    fragment: SlideUpPayments,
    viewModel: SlideUpPaymentViewModel,
    selectedCard: (CreditCardModel) -> Unit
) {
    // observeAsState has no initial value, so user is null until the LiveData emits; a null user
    // or null card list leaves only the heading and the button.
    val user by viewModel.userLiveData.observeAsState()
    MaterialTheme {
        Box {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The lazy list holds three groups in order: one heading item, the card rows, then
                // one button item.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                ) {
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = "Change or add a card to the payment method",
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.Start),
                                color = colorResource(R.color.gray900),
                                fontSize = 16.dp.dpToSp(),
                                fontWeight = FontWeight.Bold,
                                style = TextStyle(fontFamily = fontFamily())
                            )
                        }
                    }
                    // The size passed to each row is read from the same creditCards list being
                    // iterated, so index and listSize agree; the zero fallback is never reached
                    // because a null list produces no rows.
                    itemsIndexed(user?.creditCards ?: emptyList()) { index, item ->
                        CreditCardItem(index, user?.creditCards?.size ?: 0, item) {
                            // The clicked card is forwarded as is; what selecting it means is left
                            // to the caller.
                            selectedCard.invoke(it)
                        }
                    }
                    item {
                        // The first positional argument of textButtonColors is the background
                        // color; the label's color is set directly on its Text below.
                        val btnColors = ButtonDefaults.textButtonColors(
                            colorResource(R.color.blue_gradient_dark)
                        )

                        // Changing to the add-card view is delegated to the fragment through
                        // showHideViews rather than handled inside this composable.
                        Button(
                            onClick = {
                                fragment.showHideViews(CurrentCardSection.ADD_CARD_VIEW)
                            },
                            modifier = Modifier
                                .padding(top = 24.dp, bottom = 24.dp)
                                .fillMaxWidth(),
                            colors = btnColors,
                            content = {

                                Text(
                                    text = "Add a card",
                                    modifier = Modifier
                                        .wrapContentWidth(Alignment.CenterHorizontally),
                                    color = colorResource(R.color.blue_pressed),
                                    fontSize = 16.dp.dpToSp(),
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(fontFamily = fontFamily())
                                )
                            }
                        )

                    }


                }

            }


        }
    }
}

/**
 * Draws one card row: brand icon, masked number, expiry, an optional "Default" label and a
 * chevron. The row's position in the list controls its corner shape and the divider below it.
 */
@Composable
fun CreditCardItem(
    index: Int,
    listSize: Int,
    item: CreditCardModel,
    onClick: (CreditCardModel) -> Unit
) {
    // Only the first and last rows of the list get rounded corners
    val shape = if (index == 0 && listSize > 1) {
        // Branches are checked in order: with listSize 3, index 0 gets top corners, index 1 falls
        // through to null and index 2 gets bottom corners.
        RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp)
    } else if (index == 0 && listSize == 1) {
        // A single card has index 0 equal to listSize - 1, so this branch must precede the
        // last-row check or the only card would get bottom corners alone.
        RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp)
    } else if (index == listSize - 1) {
        RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp)
    } else {
        // Middle rows pass null to clipMaybe and keep square corners.
        null
    }
    // The clip comes before the background so the white fill follows the rounded shape.
    Box(
        modifier = Modifier
            .clipMaybe(shape)
            .background(Color.White)
    ) {
        // The click target is the whole column, so the divider area also selects the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(item) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .background(Color.White),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    // The brand drawable comes from CreditCardCheck using the masked number, with
                    // ic_card_other when the number is null; Color.Unspecified keeps the
                    // drawable's own colors.
                    Icon(
                        painter = painterResource(item.maskedNumber?.let { CreditCardCheck.getDrawableByNumber(it) } ?: R.drawable.ic_card_other),
                        contentDescription = "",
                        modifier = Modifier
                            .size(45.dp)
                            .padding(end = 8.dp),
                        tint = Color.Unspecified
                    )
                }
                // Weight 1 gives this column all leftover width, which pushes the "Default" label
                // and chevron to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.maskedNumber ?: "No card number",
                        modifier = Modifier
                            .wrapContentWidth(Alignment.Start),
                        color = colorResource(R.color.gray900),
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontFamily = fontFamily())
                    )
                    // A non-null expiration date is formatted by DateTimeFormatters with
                    // DATE_DATE; otherwise the literal "no expiry" is shown.
                    Text(
                        text = if (item.expirationDate != null)
                            DateTimeFormatters.formatDateCard(item.expirationDate, DateTimeEnums.DATE_DATE)
                        else "no expiry",
                        modifier = Modifier
                            .wrapContentWidth(Alignment.Start),
                        color = colorResource(R.color.gray600),
                        fontSize = 12.dp.dpToSp(),
                        fontWeight = FontWeight.Light,
                        style = TextStyle(fontFamily = fontFamily())
                    )
                }
                // isDefault is nullable, so comparing with true treats null the same as false and
                // shows no label.
                if (item.isDefault == true) {
                    Column {
                        Text(
                            text = "Default",
                            modifier = Modifier
                                .wrapContentWidth(Alignment.End),
                            color = colorResource(R.color.gray600),
                            fontSize = 12.dp.dpToSp(),
                            fontWeight = FontWeight.Light,
                            style = TextStyle(fontFamily = fontFamily())
                        )
                    }
                }
                Column {
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.gray400)
                    )
                }
            }
            // A divider follows every row except the last; three cards give two dividers, drawn at
            // half opacity.
            if (index != listSize - 1) {
                Divider(
                    modifier = Modifier.alpha(0.5f),
                    color = colorResource(R.color.gray500),
                    thickness = 0.5.dp
                )
            }
        }
    }
}
