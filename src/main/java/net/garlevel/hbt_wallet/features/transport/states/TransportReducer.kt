/*
 * Folds transport result actions into TransportStates, starting from a default instance when the
 * store has no state yet. Request actions and any other action match no branch, so they return the
 * state unchanged.
 */
package net.garlevel.hbt_wallet.features.transport.states

import org.rekotlin.Action

fun transportReducer(action: Action, state: TransportStates?): TransportStates {
    var states = state ?: TransportStates()

    when(action) {
        is TransportStates.Actions.ReturnTransportList -> {
            val list = action.list
            // Each result bumps its version counter. Two identical results in a row, such as
            // didAdd false twice, therefore still produce a state that differs from the previous
            // one.
            states = states.copy(
                stateVersion = states.stateVersion + 1,
                transportList = list)
        }
        is TransportStates.Actions.DidAddTransferDetails -> {
            val boolean = action.didAdd
            states = states.copy(
                    addVersion = states.addVersion +1,
                    didAdd = boolean
            )
        }
        is TransportStates.Actions.DidCancelTransferRequest -> {
            val cancellationConfirmed = action.success
            states = states.copy(
                    cancellationDataVersion = states.cancellationDataVersion + 1,
                    cancellationData = cancellationConfirmed
            )
        }
    }

    return states
}
