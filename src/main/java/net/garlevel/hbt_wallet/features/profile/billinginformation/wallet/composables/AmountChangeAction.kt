/*
 * Handles an amount edit by posting the new text to the view model's amount and then validating
 * that same text.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletDepositViewModel

class AmountChangeAction(
    private val viewModel: WalletDepositViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.amount.postValue(it)
        viewModel.validateField(it)
    }
}
