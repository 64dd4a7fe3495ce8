/*
 * Holds the navigation action from the transfer history screen to the transfer detail destination;
 * it carries no arguments.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class WireTransferHistoryDirections private constructor() {
    companion object {
        fun actionWalletTransferHistoryToTransferHistoryDetail(): NavDirections = ActionOnlyNavDirections(R.id.action_wallet_transfer_history_to_transfer_history_detail)
    }
}
