/*
 * Notifies a listener of the credit card chosen in the picker.
 */
package net.garlevel.hbt_wallet.components.slideuppayments.component

import net.garlevel.hbt_wallet.models.payments.CreditCardModel

interface CardSelectedCallback {
    fun cardSelecetd(card: CreditCardModel)
}
