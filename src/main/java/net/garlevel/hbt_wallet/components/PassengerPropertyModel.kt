/*
 * Groups the passengers listed under one property, with flags for whether that group's passengers
 * are shown and all selected.
 */
package net.garlevel.hbt_wallet.components

import net.garlevel.hbt_wallet.models.transport.PassengerModel
import net.garlevel.hbt_wallet.models.user.PropertyModel

data class PassengerPropertyModel(
    val property: PropertyModel,
    val passengers: MutableList<PassengerModel> = mutableListOf(),
    var isChildrenVisible: Boolean = true,
    var allChildrenSelected: Boolean = false
)
