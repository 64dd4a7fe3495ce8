package net.garlevel.hbt_wallet.models.messaging

/**
 * All fields are read-only and defaulted: omitted numeric fields read as 0, omitted strings as
 * null, so 0 and null both mean absent.
 */
data class SingleMessageModel(
    val MessageId: Int? = 0,
    val DateTimeCreated: String? = null,
    val Message: String? = null,
    val MessageStatus: Int? = 0,
    val DateTimeDelivery: String? = null,
    val DateTimeRead: String? = null,
    val SendUserId: String? = null,
    val ReceiveUserId: String? = null,
    val ObjectId: Int? = 0,
    val ObjectType: Int? = 0,
    val DocumentId: String? = null,
    val MessageType: Int? = 0,
    val MessageCssClass: String? = null,
    val CreatedByFullName: String? = null
)
