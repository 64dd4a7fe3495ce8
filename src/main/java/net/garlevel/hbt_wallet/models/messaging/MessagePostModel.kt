package net.garlevel.hbt_wallet.models.messaging

import net.garlevel.hbt_wallet.WatersportsApplication

/**
 * ObjectId defaults to prefs.currentProperty, read anew at each construction; DepartmentDropdownId
 * has no default and must be passed.
 */
data class MessagePostModel(
    var ObjectType: Int? = 0,
    var ObjectId: Int? = WatersportsApplication.prefs.currentProperty,
    var Message: String? = null,
    var MessageType: Int? = 0,
    var DocumentId: String? = null,
    var SendUserId: String? = null,
    var ReceiveUserId: String? = null,
    var DepartmentDropdownId: Int
)
