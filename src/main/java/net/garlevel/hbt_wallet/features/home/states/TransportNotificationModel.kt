/*
 * Gson reads the single status number from the "StatusId" JSON key.
 */
package net.garlevel.hbt_wallet.features.home.states

import com.google.gson.annotations.SerializedName

data class TransportNotificationModel (
    @SerializedName("StatusId") val statusId: Int = 0
)
