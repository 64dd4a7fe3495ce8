/*
 * Builds the navigation action from the compose screen to the message detail screen. The companion
 * factory returns a private data class whose actionId names the action, and whose arguments Bundle
 * is rebuilt from the model and title strings.
 */
package net.garlevel.hbt_wallet.features.messaging.compose

import android.os.Bundle
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class ComposeMessageFragmentDirections private constructor() {
    private data class ActionNavigationMessagesComposeToMessageDetail(
        val model: String,
        val title: String
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val actionId: Int
            get() = R.id.action_navigation_messages_compose_to_message_detail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read of arguments, so no caller shares or
                // mutates another's instance.
                val result = Bundle()
                result.putString("model", this.model)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun actionNavigationMessagesComposeToMessageDetail(model: String, title: String): NavDirections =
            ActionNavigationMessagesComposeToMessageDetail(model, title)
    }
}
