package net.garlevel.hbt_wallet.features.messaging.compose

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

/**
 * A null objectId and a zero objectId are both treated as unset and replaced by the current
 * property from prefs.
 */
fun MessageContactModel.toMessageListModel() = MessageListModel(
    userId = userId,
    objectType = objectType,
    objectId = if (objectId == null || objectId == 0) WatersportsApplication.prefs.getCurrentProperty() else objectId,
    orderId = orderId,
    departmentDropdownId = departmentDropdownId,
    departmentDropdownParentId = departmentDropdownParentId,
    messageSummary = messageSummary,
    title = title,
    objectImageId = objectImageId
)
