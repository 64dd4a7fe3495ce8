package net.garlevel.hbt_wallet.features.home.composables

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.features.home.HomeFragment
import net.garlevel.hbt_wallet.models.dashboard.MenuModel

private class MenuListContent(
    private val menuItems: List<MenuModel>,
    private val menuItem: MenuModel?,
    private val menuList: State<List<MenuModel>?>,
    private val fragment: HomeFragment
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            item {
                // The top entry is looked up by title in menuList rather than taken from menuItem,
                // so an item titled "Top up my Wallet" must be in menuList whenever menuItem is
                // non-null.
                if(menuItem != null) {
                    ListItem(
                        position = 0,
                        listSize = 1,
                        item = menuList.value?.firstOrNull { it.title == "Top up my Wallet" }!!,
                        isClickExpand = true,
                        onClick = TopUpClick(fragment     )
                    )
                }
            }
            items(menuItems.size) { index ->
                val item = menuItems[index]
                ListItem(
                    position = index,
                    listSize = menuItems.size,
                    item = item,
                    isClickExpand = false,
                    onClick = {
                        if(item.isMainNavigation)
                            (fragment.activity as MainActivity).navigateToItem(item.routing)
                        else {
                            var bundle: Bundle? = null
                            // Titles map by exact string to TransactionType 9, 10 and 11. Any
                            // other title leaves bundle null, so navigate passes no arguments.
                            when(item.title) {
                                "Mandatory Maintenance" -> bundle = bundleOf(
                                    "TransactionType" to 9,
                                    "title" to item.title
                                )
                                "Subscription Services" -> bundle = bundleOf(
                                    "TransactionType" to 10,
                                    "title" to item.title
                                )
                                "Utilities" -> bundle = bundleOf(
                                    "TransactionType" to 11,
                                    "title" to item.title
                                )
                            }
                            fragment.findNavController().navigate(item.routing, bundle)
                        }
                    }
                )
            }
        }
    }
}
