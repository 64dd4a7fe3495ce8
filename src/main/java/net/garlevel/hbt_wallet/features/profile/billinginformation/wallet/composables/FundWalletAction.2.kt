package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletDepositViewModel

/**
 * Wraps fundWallet in a plain lambda so the UI holds no view model calls.
 */
class FundWalletAction(
    private val viewModel: WalletDepositViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fundWallet()
    }
}
