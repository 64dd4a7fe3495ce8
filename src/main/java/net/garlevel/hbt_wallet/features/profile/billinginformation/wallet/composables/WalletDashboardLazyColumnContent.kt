/*
 * Fills the wallet dashboard list with a payment-methods header, one row per menu entry and a
 * transactions header. After these it adds either one row per transaction or a single empty-state
 * row. The state values are read each time this content runs, so a new menu or transaction list
 * appears when the list content is rebuilt. Each row's click handler is built from the fragment,
 * and menu rows also receive the user state.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State

import net.garlevel.hbt_wallet.features.home.composables.ListItem
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class WalletDashboardLazyColumnContent(
    private val menuList: State<List<MenuModel>>,
    private val fragment: WalletDashboard,
    private val user: State<AdjustedUserModel?>,
    private val transactionList: State<List<TransactionHistoryModel>?>,
    ) : (LazyListScope) -> Unit{
        override fun invoke(lazyColumn: LazyListScope): Unit {
            lazyColumn.apply {
                item(content = WalletDashboardComposableSingletons.paymentMethodsHeader)
                // Each menu row gets its index and the full menu size; for example, the last of
                // three entries gets index 2 and listSize 3.
                itemsIndexed(
                    items = menuList.value,
                    itemContent = { index, it ->
                        ListItem(
                            index = index,
                            listSize = menuList.value.size,
                            item = it,
                            onClick = OpenWalletDetails(fragment, it, user),
                        )
                    }
                )
                // TransactionsHeader(fragment) returns a function, which is then called with this
                // item scope.
                item { TransactionsHeader(fragment)(this) }
                // A null transaction list and an empty one both go to the else branch and show the
                // no-transactions row.
                if (transactionList.value?.isNotEmpty() == true) {
                    itemsIndexed(
                        items = transactionList.value!!,
                        itemContent = { _, it ->
                            DataView(
                                item = it,
                                clicked = TransactionClick(
                                    item = it,
                                    fragment = fragment,
                                )
                            )
                        }
                    )
                } else {
                    item(content = WalletDashboardComposableSingletons.noTransactionsRow)
                }
            }
        }

}
