/*
 * Produces navigation directions out of the admin home screen: one to a messages detail
 * destination carrying two strings, one to a transport destination with no arguments. The private
 * constructor leaves the companion functions as the only entry points.
 */
package net.garlevel.hbt_wallet.admin.features.dashboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class AdminHomeFragmentDirections private constructor() {
    companion object {
        fun actionNavigationHomeAdminToNavigationMessagesDetail(
            model: String,
            title: String
        ): NavDirections =
            ActionNavigationHomeAdminToNavigationMessagesDetail(model, title)

        fun actionNavigationAdminHomeToTransport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigation_admin_home_to_transport)
    }

    private data class ActionNavigationHomeAdminToNavigationMessagesDetail(
        val model: String,
        val title: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_navigation_home_admin_to_navigation_messages_detail
        /**
         * Builds a new Bundle on each read; the receiving screen must use the same "model" and
         * "title" keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("model", this.model)
                result.putString("title", this.title)
                return result
            }
    }
}
