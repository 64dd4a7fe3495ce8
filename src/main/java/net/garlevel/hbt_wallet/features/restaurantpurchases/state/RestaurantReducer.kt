/*
 * Builds a new RestaurantState from the result actions, starting from defaults when the store has
 * none yet, and bumps a version counter with each result so that repeated identical data still
 * yields a state differing from the last.
 */
package net.garlevel.hbt_wallet.features.restaurantpurchases.state

import org.rekotlin.Action

fun restaurantReducer(action: Action, state: RestaurantState?): RestaurantState {

    val state = state ?: RestaurantState()

    return when (action) {
        is RestaurantState.Actions.ReturnTransactionHistory -> {
            val transactionList = action.transactionHistory
            state.copy(
                transactionVersion = state.transactionVersion + 1,
                transactionList = transactionList
            )

        }

        is RestaurantState.Actions.ReturnWalletBalance -> {
            state.copy(
                walletVersion = state.walletVersion + 1,
                walletBalance = action.balance
            )
        }
        else -> state

    }
}
