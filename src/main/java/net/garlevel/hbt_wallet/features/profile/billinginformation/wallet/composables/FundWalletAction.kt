package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.runtime.State
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.models.payments.CreditCardDepositModel

internal class FundWalletAction(
    private val viewModel: DepositCreditCardModel,
    private val formList: State<CreditCardDepositModel>,
) : () -> Unit {
    /**
     * Sends the form as it stands at the moment of the call.
     */
    override fun invoke() {
        viewModel.fundWallet(formList.value)
    }
}
