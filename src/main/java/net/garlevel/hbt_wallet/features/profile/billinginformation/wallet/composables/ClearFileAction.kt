/*
 * Clears the chosen file by posting null to the view model's file value, as a no-argument
 * callback.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletDepositViewModel

class ClearFileAction(
    private val viewModel: WalletDepositViewModel
) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.file.postValue(null)
    }
}
