/*
 * Describes one dashboard menu entry with its title, routing value, optional icon and navigation
 * flag.
 */
package net.garlevel.hbt_wallet.models.dashboard

data class MenuModel(
        val title: String,
        var subTitle: String? = null,
        val routing: Int,
        val icon: Int? = null,
        val isMainNavigation: Boolean = false
)
