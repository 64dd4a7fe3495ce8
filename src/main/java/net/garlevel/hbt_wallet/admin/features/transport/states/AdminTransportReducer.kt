/*
 * Reducer that stores each transport result action in its own field and bumps that field's version
 * counter. A null state starts from the defaults of AdminTransportState, and any other action
 * returns the state unchanged.
 */
package net.garlevel.hbt_wallet.admin.features.transport.states

import org.rekotlin.Action

fun adminTransportReducer(action: Action, state: AdminTransportState?): AdminTransportState {
    var localState = state ?: AdminTransportState()

    when(action){
        is AdminTransportState.Actions.ReturnList -> {
            localState = localState.copy(listVersion = localState.listVersion + 1, list = action.list)
        }
        is AdminTransportState.Actions.ReturnGroupedList -> {
            localState = localState.copy(groupedVersion = localState.groupedVersion + 1, groupedList = action.list)
        }
        is AdminTransportState.Actions.DidBookOrUpdateTrip -> {
            // The counter rises even when the payload repeats, so observers can tell a new result
            // from an old one. For example, two failed bookings both carry false but leave
            // different versions.
            localState = localState.copy(bookingVersion = localState.bookingVersion + 1, didSuccessfullyBook = action.success)
        }
        is AdminTransportState.Actions.DidCancelTrip -> {
            localState = localState.copy(cancelVersion = localState.cancelVersion + 1, didSuccessfullyCancel = action.success)
        }
        is AdminTransportState.Actions.ReturnPassengerList -> {
            localState = localState.copy(passengerVersion = localState.passengerVersion + 1, passengerLists = action.passengerList)
        }
    }

    return localState
}
