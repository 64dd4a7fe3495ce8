package net.garlevel.hbt_wallet.fcm.models

/**
 * A message notification's data, handed from the launcher to the main activities as JSON.
 */
data class FcmMessageModel(
    val id: Int?,
    val objectType: Int?,
    val objectId: Int?,
    val receiveUserId: String?,
    val sendUserId: String?,
    val fcmType: Int?,
    val departmentId: Int?,
    val title: String?
)
