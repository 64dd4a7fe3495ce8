/*
 * Draws the pre-approval list in Compose. PreApprovalListComposable observes the view model's
 * preapprovalList and currentTab LiveData and keeps only orders whose purchaseOrderStatus equals
 * the current tab. It then emits either the shared empty item or one PreApprovalItem per match.
 * PreApprovalItem rounds only the outer corners of the first and last rows, so the rows read as a
 * single card, and puts a divider under every row but the last. Tapping a row navigates through
 * the fragment's NavController with a bundle holding the order id, an approved flag and a title
 * derived from the status.
 */
package net.garlevel.hbt_wallet.features.preapproval.composables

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.theme.fontFamily
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.features.preapproval.PreApproval
import net.garlevel.hbt_wallet.features.preapproval.viewmodel.PreApprovalViewModel
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.clipMaybe
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.dpToSp
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalModel

/**
 * Holds list content as LazyListScope extension lambdas, so a caller can run one on its own scope,
 * as the list below does with ListEmptyItem(this).
 */
object PreApprovalListComposables {
    // Single list item shown when there are no pre-approvals
    val ListEmptyItem: LazyListScope.() -> Unit
        get() = {
            item {
                // All four corners are rounded, matching how PreApprovalItem shapes a list of
                // exactly one row.
                Box(
                    modifier = Modifier
                        .clipMaybe(RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                        .background(Color.White),
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp)
                                .background(Color.White),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = "No data to display",
                                modifier = Modifier.wrapContentWidth(Alignment.Start),
                                color = colorResource(R.color.gray900),
                                fontSize = dpToSp(16.dp),
                                fontWeight = FontWeight.Bold,
                                style = TextStyle(fontFamily = fontFamily()),
                            )
                        }
                    }
                }
            }
        }
}

@Composable
fun PreApprovalListComposable(viewModel: PreApprovalViewModel, fragment: PreApproval){
    // The list starts as an empty list, so the filter below has input before the LiveData emits.
    // currentTab has no initial value and stays null until its first emission.
    val listState = viewModel.preapprovalList.observeAsState(listOf())
    val currentTypeState = viewModel.currentTab.observeAsState()

    MaterialTheme {
        val color = colorResource(id = R.color.gray100)
        Box(
            modifier = Modifier
                .background(color = color)
                .padding(top = 16.dp),
            contentAlignment = Alignment.Center

        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = color)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Box() {
                    LazyColumn(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()) {
                        val list = listState.value

                        // The list and the tab state are both read inside the LazyColumn content,
                        // so a new list or a tab switch re-runs this filter.
                        val listNew = list.filter { it.purchaseOrderStatus == currentTypeState.value }
                       // When no order matches the tab, the "No data to display" item is emitted
                       // and no rows are drawn.
                       if (listNew.isEmpty()){
                           PreApprovalListComposables.ListEmptyItem(this)
                       } else {

                         items(listNew.size) {
                             val model = listNew.get(it)

                             // This recounts the same matches as listNew.size for every row.
                             // PreApprovalItem only needs the total to find the last row: with
                             // three matches, countItems is 3 and only index 2 is treated as last.
                             val countItems = listState.value.count { it.purchaseOrderStatus == currentTypeState.value }

                             PreApprovalItem(it, countItems, model) {
                                 // Status 3 gives isApproved true and "Approved Order". Status -1
                                 // also gives isApproved true, with "Rejected Order". Any other
                                 // status, for example 1, gives false and "Pending Approval". The
                                 // flag therefore marks a decided order, not only an approved one.
                                 val bundle = bundleOf(
                                     "purchaseOrderId" to model.purchaseOrderId,
                                     "isApproved" to (model.purchaseOrderStatus == 3 || model.purchaseOrderStatus == -1),
                                     "title" to (if (model.purchaseOrderStatus == 3) "Approved Order" else if (model.purchaseOrderStatus == -1) "Rejected Order" else "Pending Approval")
                                 )


                                 // findNavController only works when the fragment is hosted in a
                                 // NavHost, and navigate only succeeds if that graph has this
                                 // action from the current destination. Otherwise the library
                                 // throws.
                                 fragment.findNavController().navigate(
                                     R.id.action_pre_approval_to_Approve_controller,
                                     bundle
                                 )
                             }
                         } }
                    }
                }
            }
        }

    }
}

/**
 * Draws one row of the grouped card. index and listSize decide its corner shape and whether a
 * divider follows it, and onClick fires for a tap anywhere in the row.
 */
@Composable
fun PreApprovalItem(index: Int, listSize: Int, item: PurchaseApprovalModel, onClick: () -> Unit) {
    // The corner order is topStart, topEnd, bottomEnd, bottomStart. With listSize 1, index 0 gets
    // all four corners. With listSize 3, index 0 gets the top corners, index 2 the bottom corners,
    // and index 1 gets null, which is passed to clipMaybe as is.
    val shape =  if (index == 0 && index == listSize - 1) {
        RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp)
    } else if (index == 0) {
        RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp)
    } else if (index == listSize - 1) {
        RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp)
    } else null

    val modifier = Modifier.clipMaybe(shape).background(Color.White)

    Box(
        modifier
    ) {
        // clickable sits on the Column inside the clipped Box, so the tap area spans the padded
        // row and the divider.
        Column(Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }) {
            Row(Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .background(Color.White), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {

                // With fill true, this column takes all the width the chevron column leaves, which
                // pushes the chevron to the right edge.
                Column(Modifier.weight(1f,true)) {
                    val date = DateTimeFormatters.dateToString(item.purchaseOrderDate, DateTimeEnums.DATE_DATE)
                    Text(text = date, modifier = Modifier.wrapContentWidth(Alignment.Start),
                        color = colorResource(id = R.color.gray500),
                        fontSize = 12.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontFamily = fontFamily()))

                    val payeeName = item.payeeName
                    Text(text = payeeName, modifier = Modifier.wrapContentWidth(Alignment.Start),
                        color = colorResource(id = R.color.gray900),
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(fontFamily = fontFamily()))
                }

                Column() {
                    Icon(
                        painterResource(id = R.drawable.ic_chevron_right)
                        , "",
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(id = R.color.gray400)
                    )
                }

            }

            // A divider appears only between rows. With listSize 3, indexes 0 and 1 get one and
            // index 2 does not, and a single row gets none.
            if (index != listSize - 1) {

                Divider(modifier = Modifier.alpha(0.5f),color = colorResource(id = R.color.gray500), thickness = 0.5.dp)

            }
        }

    }
}
