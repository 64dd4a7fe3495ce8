/*
 * Reducer for network availability: a null state starts from NetworkState defaults, NetworkChanged
 * copies in its flag, and any other action returns the state as is.
 */
package net.garlevel.hbt_wallet.redux.network

import org.rekotlin.Action

fun networkReducer(action: Action, state: NetworkState?): NetworkState {
    var tmpstate = state ?: NetworkState()

    return when (action) {
        is NetworkState.Actions.NetworkChanged -> {
            tmpstate.copy(isNetworkAvailable = action.isNetworkAvailable)
        }

        else -> {
            tmpstate
        }
    }
}
