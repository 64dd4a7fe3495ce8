/*
 * Builds NavDirections with no arguments for the detail and completed actions that the transport
 * list can navigate to.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class TransportListControllerDirections private constructor() {
  companion object {
    fun actionTransportToTransportDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transport_to_transport_detail)

    fun actionTransportToTransportCompleted(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transport_to_transport_completed)
  }
}
