package net.garlevel.hbt_wallet.models

/**
 * Defaults apply only when an argument is omitted; the count and fee can still be null.
 */
data class DashboardModel(
val UnreadMessageCount: Int? = 0,
val CanManageCreditCards: Boolean = false,
val CreditCardHandlingFee: Float?  = 0F,
val HasUnreadNewsletters: Boolean = false)
