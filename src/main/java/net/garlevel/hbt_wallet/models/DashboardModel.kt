/*
 * Holds dashboard data read from JSON keys that start with a capital letter, which the
 * SerializedName annotations map to these fields.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

data class DashboardModel(
@SerializedName("UnreadMessageCount") val unreadMessageCount: Int? = 0,
@SerializedName("CanManageCreditCards") val canManageCreditCards: Boolean = false,
@SerializedName("CreditCardHandlingFee") val creditCardHandlingFee: Float?  = 0F,
@SerializedName("HasUnreadNewsletters") val hasUnreadNewsletters: Boolean = false)
