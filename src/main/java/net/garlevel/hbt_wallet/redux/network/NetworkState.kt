/*
 * Redux state holding whether the network is available, defaulting to true, plus the action that
 * carries a new value.
 */
package net.garlevel.hbt_wallet.redux.network

import org.rekotlin.Action
import org.rekotlin.StateType

// Network State
data class NetworkState(
    var isNetworkAvailable: Boolean? = true
) : StateType {
    class Actions {

        class NetworkChanged(
            val isNetworkAvailable: Boolean?
        ) : Action
    }
}
