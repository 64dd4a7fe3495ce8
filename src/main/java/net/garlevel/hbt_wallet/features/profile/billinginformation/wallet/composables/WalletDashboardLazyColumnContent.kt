package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import net.garlevel.hbt_wallet.features.home.composables.ListItem
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

/**
 * Builds the dashboard list in a fixed order: header, menu rows, footer, then either the
 * transaction rows or one empty-state item.
 */
class WalletDashboardLazyColumnContent(
    private val menuList: State<List<MenuModel>>,
    private val fragment: WalletDashboard,
    private val user: State<AdjustedUserModel>,
    private val transactionList: State<List<TransactionHistoryModel>?>,
    ) : (LazyListScope) -> Unit{
        override fun invoke(lazyColumn: LazyListScope): Unit {
            lazyColumn.apply {
                item { headerContent() }
                // itemCount is read from the same list, so each row knows its position within the
                // full menu.
                itemsIndexed(
                    items = menuList.value,
                    itemContent = { index, it ->
                        ListItem(
                            index = index,
                            itemCount = menuList.value.size,
                            item = it,
                            itemAction = menuItemAction(fragment, it, user),
                        )
                    }
                )
                item { walletDashboardFooter(fragment) }
                // Null and empty both fall to the empty-state item, and null is ruled out here
                // before the assertion below.
                if (transactionList.value?.isNotEmpty() == true) {
                    itemsIndexed(
                        items = transactionList.value!!,
                        itemContent = { _, it ->
                            DataView(
                                model = it,
                                itemAction = transactionItemAction(
                                    model = it,
                                    fragment = fragment,
                                )
                            )
                        }
                    )
                } else {
                    item { emptyTransactionsContent() }
                }
            }
        }

}
