/*
 * Holds the messaging slice of the store and the actions that drive it. Request, post and upload
 * actions carry query parameters or payloads, and messageReducer does not match them. The Return
 * and Get actions carry results, and the reducer copies each into its matching field.
 */
package net.garlevel.hbt_wallet.features.messaging.state

import java.io.File

import net.garlevel.hbt_wallet.models.messaging.MessageContactModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.models.messaging.MessagePostModel
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel

import org.rekotlin.Action
import org.rekotlin.StateType

/**
 * The fields are var and nullable, but the reducer only replaces them through copy. A Return
 * action carrying null stores null, not an empty list.
 */
data class MessageState(
  var messageList: List<MessageListModel>? = listOf(),
  var messages: List<SingleMessageModel>? = listOf(),
  var newMessage: SingleMessageModel? = null,
  var newExternalMessage: SingleMessageModel? = null,
  var contacts: List<MessageContactModel>? = listOf()
) : StateType {
  /**
   * Actions has no members of its own; it only groups the nested action classes.
   */
  class Actions {
    class RequestMessageList(val propertyId: Int?): Action
    class ReturnMessageList(val messageList: List<MessageListModel>?): Action

    /**
     * Only departmentId is required; fromDate and numberOfMessages default to null.
     */
    class RequestMessageForObject(
      val propertyId: Int?,
      val fromDate: String? = null,
      val numberOfMessages: Int? = null,
      val departmentId: Int): Action
    class ReturnMessagesForObject(val messages: List<SingleMessageModel>? = listOf()): Action

    class PostNewMessage(val message: MessagePostModel): Action
    class GetNewMessage(val newMessage: SingleMessageModel): Action

    class UploadImage(val type: Int, val file: File, val message: MessagePostModel): Action

    class RequestNewSingleMessageById(val messageId: Int): Action
    class ReturnNewSingleMessageById(val newExternalMessage: SingleMessageModel): Action
    /**
     * Carries no data; the reducer uses it only to clear newExternalMessage.
     */
    class DidAppendNewMessage: Action

    class RequestContacts(val isAdmin: Boolean): Action
    class ReturnContacts(val contacts: List<MessageContactModel>?): Action

    /**
     * Unlike RequestContacts, this one narrows the request by objectId and objectType.
     */
    class RequestContactsByTypeAndId(
      val objectId: Int,
      val objectType: Int,
      val isAdmin: Boolean
    ): Action
    class ReturnContactsByTypeAndId(val contacts: List<MessageContactModel>?): Action
  }
}
