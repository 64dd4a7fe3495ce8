/*
 * Builds NavDirections for two navigation actions. Each pairs an action id from R with a Bundle
 * that holds the given string under "model", the same key
 * BillingInformationFragmentArgs.fromBundle reads. The private constructor leaves the companion
 * factories as the only entry point, and the private data classes keep the concrete action types
 * behind NavDirections.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation

import android.os.Bundle

import androidx.navigation.NavDirections

import net.garlevel.hbt_wallet.R

class BillingInformationFragmentDirections private constructor(){

    companion object {
        fun actionWalletDashToWalletFragment(model: String) : NavDirections = ActionWalletDashToWalletFragment(model)
        fun actionWalletDashToCardDepositToWallet(model: String) : NavDirections = ActionWalletDashToCardDepositToWallet(model)
    }


    private data class ActionWalletDashToWalletFragment(
        val model: String
    ) : NavDirections {
        /**
         * Each read of arguments builds a new Bundle, so changing one returned bundle does not
         * affect later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("model", this.model)
            return result
        }

        override val actionId: Int get() = R.id.action_wallet_dash_to_wallet_fragment
    }

    private data class ActionWalletDashToCardDepositToWallet(
        val model: String
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("model", this.model)
            return result
        }
        override val actionId: Int get() {
            return R.id.action_wallet_dash_to_card_deposit_to_wallet
        }
    }
}
