/*
 * Builds the navigation action from the admin messages screen to the admin users screen, carrying
 * a message JSON string as its only argument.
 */
package net.garlevel.hbt_wallet.admin.features.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class AdminMessagesFragmentDirections private constructor() {
  private data class ActionNavigationMessagesAdminToNavigationMessagesAdminUsers(
    val model: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_navigation_messages_admin_to_navigation_messages_admin_users

    /**
     * A new Bundle is built on every read, holding the model string under the key "model".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("model", this.model)
      return result
    }
  }

  companion object {
    fun actionNavigationMessagesAdminToNavigationMessagesAdminUsers(model: String): NavDirections =
        ActionNavigationMessagesAdminToNavigationMessagesAdminUsers(model)
  }
}
