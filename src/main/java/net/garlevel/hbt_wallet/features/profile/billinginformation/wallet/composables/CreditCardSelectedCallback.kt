/*
 * Reacts to a card picked in the slide-up payment component. It writes that card's
 * uniqueIdentifier into the deposit form held by the view model, starting from the current form
 * state.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.runtime.State
import net.garlevel.hbt_wallet.components.slideuppayments.component.CardSelectedCallback
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel
import net.garlevel.hbt_wallet.models.payments.CreditCardModel

internal class CreditCardSelectedCallback(
    private val viewModel: DepositCreditCardModel,
    private val formList: State<CreditCardDepositModel>,
) : CardSelectedCallback {
    /**
     * Runs once for each selection, and a later pick overwrites the earlier identifier. It
     * triggers no field validation.
     */
    override fun cardSelecetd(card: CreditCardModel) {
        val localUniqueIdentifier = card.uniqueIdentifier
        // Only UniqueIdentifier is replaced; amount, cvv and other fields keep their current values.
        viewModel.creditCardDepositModel.postValue(formList.value.copy(UniqueIdentifier = localUniqueIdentifier))
    }
}
