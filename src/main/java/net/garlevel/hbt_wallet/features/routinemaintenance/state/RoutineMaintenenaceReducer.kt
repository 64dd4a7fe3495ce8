/*
 * Builds the new state from the previous state and an action, starting from defaults when there is
 * no state yet.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance.state

import org.rekotlin.Action

fun routineMaintenanceReducer(action: Action, state: RoutineMaintenanceState?): RoutineMaintenanceState {
    var state = state ?: RoutineMaintenanceState()

    when (action) {
        is RoutineMaintenanceState.Actions.ReturnRoutineMaintenanceForMonth -> {
            // For example, version 3 with a failed fetch gives version 4 with budgetParent null.
            state = state.copy(version = state.version + 1, budgetParent = action.budget)
        }
    }

    return state
}
