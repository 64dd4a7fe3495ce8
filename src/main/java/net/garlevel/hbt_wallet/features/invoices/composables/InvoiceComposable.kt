/*
 * Draws the invoices screen's list of transactions for one month, plus a month selector, from
 * LiveData held by InvoiceViewModel. InvoiceComposable observes the list, the loading flag and the
 * title, and builds a lazy column: a title item, then either a loading item or an empty-state item
 * followed by one TransactionItem per entry. TransactionItem uses its index and the list size to
 * round the bottom corners and drop the divider only on the last row, so together with the list's
 * rounded top the rows read as one card. DatePickerComponent shows the view model's current date
 * and only calls the view model to step a month back or forward.
 */
package net.garlevel.hbt_wallet.features.invoices.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Date
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.features.invoices.controllers.InvoicesFragment
import net.garlevel.hbt_wallet.features.invoices.viewmodel.InvoiceViewModel
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.clipMaybe
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

@Composable
fun InvoiceComposable(fragment: InvoicesFragment, viewModel: InvoiceViewModel) {

    // These defaults (empty list, not loading, empty title) are what the first composition renders
    // before each LiveData has a value.
    val transactionHistoryForMonth by viewModel.transactionHistoryForMonth.observeAsState(listOf())
    val loading by viewModel.isLoading.observeAsState(false)
    val title by viewModel.title.observeAsState("")

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray100))
    ) {

        Box(modifier = Modifier.padding(12.dp)) {

            // Only the top corners are rounded here; the bottom corners are rounded by the last
            // TransactionItem, and the 42dp bottom padding keeps space below the final row.
            LazyColumn(
                modifier = (Modifier
                    .fillMaxWidth()
                    .clipMaybe(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
                    .wrapContentHeight()
                    .padding(bottom = 42.dp)
                    ),
            ) {
                item {
                    // The title is passed as a State wrapper, and with(...) makes the created item
                    // the receiver so its Content composable can be called.
                    with(InvoiceTitleItem(rememberUpdatedState(title))) { Content() }
                }

                // While loading, only the title and the loading item are emitted; any list already
                // held is not shown until loading turns false.
                if (!loading) {
                    item {
                        // The whole list is handed over on every composition, so whether the empty
                        // state shows anything is decided inside NoTransactionsItem, not here.
                        NoTransactionsItem(transactionList = rememberUpdatedState(transactionHistoryForMonth))
                    }

                    // The index and full list size let each row know whether it is last;
                    // documentClick builds a separate click handler from each transaction and the
                    // fragment.
                    itemsIndexed(transactionHistoryForMonth) { index, thisTransaction ->
                        TransactionItem(thisTransaction, index, transactionHistoryForMonth.size, documentClick(thisTransaction, fragment))
                    }
                } else {
                    item {
                        LoadingItemContent()
                    }
                }


            }
        }
    }

}


@Composable
fun TransactionItem(
    item: TransactionHistoryModel,
    index: Int,
    listSize : Int,
    onClick: () -> Unit
) {

    // The shape stays null for every row but the last. For example, with listSize 3 only index 2
    // gets the rounded bottom, while indexes 0 and 1 pass null to clipMaybe.
    var shape: RoundedCornerShape? = null
    if (index == listSize - 1) {
        shape = RoundedCornerShape(0.dp,0.dp,15.dp,15.dp)
    }

    // The clip comes before the background, so the white fill follows the rounded corners of the
    // last row.
    Box(modifier = Modifier
        .clipMaybe(shape)
        .background(Color.White)) {

        // The whole full-width column is clickable, so the tap area covers the text row and the
        // divider under it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
        ) {
            // The weights 0.3, 1 and 0.3 sum to 1.6, so the date and amount columns each get about
            // 19% of the width left after padding, and the description gets 62.5%.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .background(Color.White),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {

                /* Date of Transaction */
                Column(modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(0.3f)
                ) {

                    // The non-null assertion makes a missing payment date throw during
                    // composition, so every item passed in must have datePayment set.
                    Text(
                        text = DateTimeFormatters.dateToString(
                            item.datePayment!!,
                            DateTimeEnums.DATE_DAY_MONTH
                        ),
                        modifier = Modifier.wrapContentWidth(Alignment.Start),
                        color = colorResource(if (item.isFlagged) R.color.red else R.color.gray900),
                        fontSize = dpToSp(dp = 12.dp),
                        fontWeight = FontWeight.Light,
                        style = TextStyle(fontFamily = fontFamily())
                    )
                }


                /* Post Description of Transaction */
                Column(modifier = Modifier.weight(1f)) {

                    // The "View PDF" label is shown only when a document id exists; it has no
                    // click handler of its own, and taps go to the row's onClick.
                    item.documentId?.let {
                        Text(
                            text = "View PDF",
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = colorResource(if (item.isFlagged) R.color.red else R.color.blue_gradient_light),
                            fontSize = dpToSp(dp = 12.dp),
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(fontFamily = fontFamily())
                        )
                    }

                    // The description falls back from note to reference to a fixed text. A note
                    // that is non-null but empty still wins and shows as blank.
                    Text(
                        text = if (item.note != null)
                            item.note!!
                        else if (item.reference != null)
                            item.reference!!
                        else
                            "No description available",
                        modifier = Modifier.wrapContentWidth(Alignment.Start),
                        color = colorResource(if (item.isFlagged) R.color.red else R.color.gray700),
                        fontSize = dpToSp(dp = 12.dp),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontFamily = fontFamily())
                    )
                }


                /* Amount of Transaction */
                Column(modifier = Modifier.weight(.3f)) {

                    // Flagged items turn all three columns red, including this amount, which
                    // AppHelpers.formatFloatToPrice formats.
                    Text(
                        text = AppHelpers.formatFloatToPrice(item.amount),
                        modifier = Modifier.wrapContentWidth(Alignment.Start),
                        color = colorResource(if (item.isFlagged) R.color.red else R.color.gray900),
                        fontSize = dpToSp(dp = 12.dp),
                        fontWeight = FontWeight.Light,
                        style = TextStyle(fontFamily = fontFamily())
                    )

                }

            }

            // The divider is left out on the last row, the same row whose bottom corners are
            // rounded.
            if (index != listSize -1 ) {
                Divider(
                    modifier = Modifier
                        .alpha(0.5f),
                    color = colorResource(id = R.color.gray500),
                    thickness = 0.5.dp
                )
            }

        }


    }

}


@Composable
fun DatePickerComponent(
    viewModel: InvoiceViewModel
) {

    // Until currentDate emits, the header shows the moment of first composition, taken from
    // Date().
    val currentDate by viewModel.currentDate.observeAsState(Date())

    // The top corners use the same 15dp radius as the list, and the bottom stays square.
    Box(modifier = Modifier
        .clipMaybe(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
        .background(Color.White)) {


        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The tap target is the column around the 24dp left chevron, and a tap only asks the
            // view model to move back one month.
            Column(modifier = Modifier.clickable {
                viewModel.goBackwardMonth()
            }) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_chevron_left),
                    tint = colorResource(id = R.color.gray500),
                    contentDescription = ""
                )
            }

            // A weight of 1 gives the label all the width between the two chevrons, and the text
            // is centred in that space.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = DateTimeFormatters.formatCurrentDate(
                        currentDate,
                        DateTimeEnums.DATE_CALENDER_SELECT)
                    ,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.blue_gradient_light),
                    fontSize = dpToSp(dp = 16.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontFamily = fontFamily())
                )
            }

            // This mirrors the left chevron, with a tap asking the view model to move forward one
            // month.
            Column(modifier = Modifier.clickable {
                viewModel.goForwardMonth()
            }) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    tint = colorResource(id = R.color.gray500),
                    contentDescription = ""
                )
            }

        }
    }

}
