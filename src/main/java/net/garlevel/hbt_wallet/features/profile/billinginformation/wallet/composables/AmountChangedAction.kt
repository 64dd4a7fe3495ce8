/*
 * Handles edits to the amount text. It posts a copy of the current form with only Amount replaced,
 * then asks the view model to validate the field.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.runtime.State
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel

internal class AmountChangedAction(
    private val viewModel: DepositCreditCardModel,
    private val formList: State<CreditCardDepositModel>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.creditCardDepositModel.postValue(formList.value.copy(Amount = text))
        // Validation gets the raw text directly, so it does not read the form value just posted.
        viewModel.validateField("Amount", text)
    }
}
