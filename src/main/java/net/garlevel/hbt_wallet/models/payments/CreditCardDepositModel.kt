/*
 * Card deposit request whose PropertyId defaults to the current property stored in preferences,
 * read each time an instance is constructed without one.
 */
package net.garlevel.hbt_wallet.models.payments

import net.garlevel.hbt_wallet.WatersportsApplication

data class CreditCardDepositModel(
    val PropertyId : Int? = WatersportsApplication.prefs.currentProperty,
    val UniqueIdentifier : String? = null,
    var Amount : String? = null,
    var CVV: String? = null
)
