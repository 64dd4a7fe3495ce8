/*
 * Builds NavDirections for two navigation actions. Each companion factory wraps its arguments in a
 * private data class that reports the action's resource id and packs the values into a new Bundle
 * each time arguments is read, so callers see only the NavDirections interface.
 */
package net.garlevel.hbt_wallet.admin.features.messages.list

import android.os.Bundle
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

/**
 * The private constructor means this is never instantiated; only the companion factories are used.
 */
class AdminMessageUserListDirections private constructor() {
    /**
     * Because this is a data class, two directions with the same model and title compare equal.
     */
    private data class ActionNavigationMessagesAdminUsersToNavigationMessagesDetail(val model: String, val title: String) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_navigation_messages_admin_users_to_navigation_messages_detail
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("model", this.model)
            result.putString("title", this.title)
            return result
        }
    }

    /**
     * The two ints are primitives, so "objectType" and "objectId" are always present in the
     * Bundle.
     */
    private data class ActionNavigationMessagesAdminUsersToNavigationMessagesCompose(val objectType: Int, val objectId: Int) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_navigation_messages_admin_users_to_navigation_messages_compose
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("objectType", this.objectType)
            result.putInt("objectId", this.objectId)
            return result
        }
    }

    companion object {
        fun actionNavigationMessagesAdminUsersToNavigationMessagesDetail(model: String, title: String): NavDirections {
            return ActionNavigationMessagesAdminUsersToNavigationMessagesDetail(model, title)
        }

        fun actionNavigationMessagesAdminUsersToNavigationMessagesCompose(objectType: Int, objectId: Int): NavDirections {
            return ActionNavigationMessagesAdminUsersToNavigationMessagesCompose(objectType, objectId)
        }
    }
}
