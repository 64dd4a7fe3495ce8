/*
 * Click handler that moves the wallet dashboard fragment to the transfer history screen through
 * the fragment's navigation controller, and it holds no state.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.navigation.fragment.findNavController
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard

internal class OpenTransactionHistory(private val fragment: WalletDashboard): () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_wallet_dash_to_transfer_history)
    }

}
