/*
 * Builds the navigation actions that lead out of the wallet dashboard. Companion factory functions
 * return either an action-only direction or a private data class that carries one "model" string.
 * Each arguments getter creates a new Bundle on every read, under the key "model". The destination
 * must read that same key, as WalletFragment does in onCreate and WalletFragmentArgs does in
 * fromBundle.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class WalletDashboardDirections private constructor() {
  private data class ActionWalletDashToWalletFragment(
    val model: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_wallet_dash_to_wallet_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("model", this.model)
      return result
    }
  }

  private data class ActionWalletDashToCardDepositToWallet(
    val model: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_wallet_dash_to_card_deposit_to_wallet

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("model", this.model)
      return result
    }
  }

  companion object {
    /**
     * These directions take no arguments, so ActionOnlyNavDirections supplies an empty bundle.
     */
    fun actionWalletTransferHistoryToTransferHistoryDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallet_transfer_history_to_transfer_history_detail)

    fun actionWalletDashToWalletFragment(model: String): NavDirections =
        ActionWalletDashToWalletFragment(model)

    fun actionWalletDashToCardDepositToWallet(model: String): NavDirections =
        ActionWalletDashToCardDepositToWallet(model)

    fun actionWalletDashToTransferHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallet_dash_to_transfer_history)
  }
}
