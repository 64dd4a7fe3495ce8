package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.runtime.State
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.DepositCreditCardModel
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletDepositViewModel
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

/**
 * Wraps fundWallet in a plain lambda so the UI holds no view model calls. The wire-transfer
 * screen's action, named apart from the card screen's FundWalletAction above.
 */
class FundWalletDepositAction(
    private val viewModel: WalletDepositViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fundWallet()
    }
}
