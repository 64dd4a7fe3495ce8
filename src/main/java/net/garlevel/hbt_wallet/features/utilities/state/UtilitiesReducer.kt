/*
 * Builds the new utilities state from the two result actions and returns every other action's
 * state unchanged. A null state, as on the first call, starts from the defaults.
 */
package net.garlevel.hbt_wallet.features.utilities.state

import org.rekotlin.Action

fun utilitiesReducer(action: Action, state: UtilitiesState?): UtilitiesState {
    var utilitiesState = state ?: UtilitiesState()

    // Version counters are bumped so observers notice every new result
    when (action) {
        is UtilitiesState.Actions.ReturnGraphForYear -> {
            // Example: with graphVersion 2, any result moves it to 3, even an identical or empty
            // list.
            utilitiesState = utilitiesState.copy(graphVersion = utilitiesState.graphVersion + 1, graphList = action.list)
        }
        is UtilitiesState.Actions.ReturnTransactionData -> {
            utilitiesState = utilitiesState.copy(transactionVersion = utilitiesState.transactionVersion + 1, transactionList = action.list)
        }
    }

    return utilitiesState
}
