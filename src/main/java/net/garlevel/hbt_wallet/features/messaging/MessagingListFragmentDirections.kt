/*
 * Builds NavDirections for the two navigation actions leaving the message list, each carrying its
 * arguments under fixed string keys. The constructor and action classes are private, so the
 * companion factory methods are the only way to obtain instances. A caller hands the result to a
 * NavController, which reads actionId and arguments.
 */
package net.garlevel.hbt_wallet.features.messaging

import android.os.Bundle

import androidx.navigation.NavDirections

import net.garlevel.hbt_wallet.R

class MessagingListFragmentDirections private constructor() {
  companion object {
    fun actionMessagesToMessageDetail(model: String, title: String): NavDirections =
        ActionMessagesToMessageDetail(model, title)

    fun actionNavigationMessagesToNavigationMessagesCompose(objectType: Int, objectId: Int):
        NavDirections = ActionNavigationMessagesToNavigationMessagesCompose(objectType, objectId)
  }

  /**
   * Being a data class, two instances with the same model and title compare equal.
   */
  private data class ActionMessagesToMessageDetail(
    val model: String,
    val title: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_messages_to_message_detail

    /**
     * A new Bundle is built on every read, with both values stored as strings.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("model",this.model)
      result.putString("title",this.title)
      return result
    }
  }

  private data class ActionNavigationMessagesToNavigationMessagesCompose(
    val objectType: Int,
    val objectId: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_navigation_messages_to_navigation_messages_compose

    override val arguments: Bundle get() {
      val result = Bundle()
      // Both ids are stored as ints under "objectType" and "objectId".
      result.putInt("objectType",this.objectType)
      result.putInt("objectId",this.objectId)
      return result
    }
  }
}
