/*
 * Holds one message as read from JSON through Gson, with creation, delivery and read times kept as
 * raw strings that are never parsed or checked here.
 */
package net.garlevel.hbt_wallet.models.messaging

import com.google.gson.annotations.SerializedName

/**
 * Every property is a val with a default, so an instance can be built with no arguments and cannot
 * be changed afterwards; status and type codes stay plain integers whose meanings are not defined
 * here.
 */
data class SingleMessageModel(
    @SerializedName("MessageId") val messageId: Int? = 0,
    @SerializedName("DateTimeCreated") val dateTimeCreated: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("MessageStatus") val messageStatus: Int? = 0,
    @SerializedName("DateTimeDelivery") val dateTimeDelivery: String? = null,
    @SerializedName("DateTimeRead") val dateTimeRead: String? = null,
    @SerializedName("SendUserId") val sendUserId: String? = null,
    @SerializedName("ReceiveUserId") val receiveUserId: String? = null,
    @SerializedName("ObjectId") val objectId: Int? = 0,
    @SerializedName("ObjectType") val objectType: Int? = 0,
    @SerializedName("DocumentId") val documentId: String? = null,
    @SerializedName("MessageType") val messageType: Int? = 0,
    @SerializedName("MessageCssClass") val messageCssClass: String? = null,
    @SerializedName("CreatedByFullName") val createdByFullName: String? = null
)
