/*
 * Folds rekotlin actions into a MessageState. Each result action copies its payload into a single
 * field. Request, post and upload actions fall through the when and leave the state unchanged.
 */
package net.garlevel.hbt_wallet.features.messaging.state

import org.rekotlin.Action

fun messageReducer(action: Action, state: MessageState?): MessageState {
  // A null state starts from the MessageState defaults: empty lists and null single messages.
  var thisState: MessageState = state ?: MessageState()

  when(action) {
    is MessageState.Actions.ReturnMessageList -> {
      thisState = thisState.copy(messageList = action.messageList)
    }
    is MessageState.Actions.ReturnMessagesForObject -> {
      thisState = thisState.copy(messages = action.messages)
    }
    is MessageState.Actions.GetNewMessage -> {
      thisState = thisState.copy(newMessage = action.newMessage)
    }
    is MessageState.Actions.ReturnNewSingleMessageById -> {
      thisState = thisState.copy(newExternalMessage = action.newExternalMessage)
    }
    is MessageState.Actions.ReturnContacts -> {
      thisState = thisState.copy(contacts = action.contacts)
    }
    is MessageState.Actions.ReturnContactsByTypeAndId -> {
      // Both contact results write the same field, so whichever arrives last replaces the other.
      thisState = thisState.copy(contacts = action.contacts)
    }
    is MessageState.Actions.DidAppendNewMessage -> {
      // Resets newExternalMessage once it has been appended; a later ReturnNewSingleMessageById
      // sets it again.
      thisState = thisState.copy(newExternalMessage = null)
    }
  }

  return thisState
}
