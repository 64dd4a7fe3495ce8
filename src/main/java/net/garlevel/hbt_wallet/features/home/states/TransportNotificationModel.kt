package net.garlevel.hbt_wallet.features.home.states

/**
 * equals and hashCode compare only StatusId, and its default of 0 allows construction without
 * arguments.
 */
data class TransportNotificationModel (
    val StatusId: Int = 0
)
