/*
 * Fills a lazy list with dashboard menu rows. An optional transparent top-up row comes first, then
 * one row per menu entry. Each row passes its index and the list size to ListItem and navigates
 * through the home fragment when tapped. DashboardMenuItem draws a single row outside that list.
 */
package net.garlevel.hbt_wallet.features.home.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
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
                // The row appears only when menuItem is set, yet it shows the entry titled "Top up
                // my Wallet" taken from menuList. That entry must exist, because !! rejects null.
                if(menuItem != null) {
                    ListItem(
                        index = 0,
                        listSize = 1,
                        item = menuList.value?.firstOrNull { it.title == "Top up my Wallet" }!!,
                        isTransparent = true,
                        onClick = TopUpClick(fragment     )
                    )
                }
            }
            items(menuItems.size) { index ->
                val item = menuItems[index]
                ListItem(
                    index = index,
                    listSize = menuItems.size,
                    item = item,
                    isTransparent = false,
                    onClick = { fragment.fragmentNavigate(item) }
                )
            }
        }
    }
}

/**
 * One dashboard menu row; a tap hands its menu entry to onClick.
 */
@Composable
fun DashboardMenuItem(menu: MenuModel, onClick: (MenuModel) -> Unit) {
    // Drawn as a middle row of a list: square corners and a divider.
    ListItem(index = 1, listSize = 3, item = menu, onClick = { onClick(menu) })
}
