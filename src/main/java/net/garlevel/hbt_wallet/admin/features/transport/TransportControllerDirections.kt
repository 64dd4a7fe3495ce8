/*
 * Gives a navigation request for the transport detail action with no arguments.
 * TransportController passes its own Bundle instead.
 */
package net.garlevel.hbt_wallet.admin.features.transport

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class TransportControllerDirections private constructor() {
    companion object {
        fun actionNavigationAdminTransportToDetail(): NavDirections =
	    ActionOnlyNavDirections(R.id.action_navigation_admin_transport_to_detail)
    }
}
