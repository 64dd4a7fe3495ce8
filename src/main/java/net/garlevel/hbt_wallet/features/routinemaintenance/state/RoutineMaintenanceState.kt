/*
 * Holds the fetched budget tree for the routine maintenance screen. A version counter changes each
 * time a fetch result arrives, even a failed one.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance.state

import net.garlevel.hbt_wallet.models.routinemaintenance.BudjectParent

import org.rekotlin.Action
import org.rekotlin.StateType

data class RoutineMaintenanceState(
    var version: Int = 0,
    val budgetParent: BudjectParent? = null
) : StateType {

    class Actions {
        class RequestRoutineMaintenanceForMonth(val year: Int, val month: Int, val type: Int = 0): Action
        class ReturnRoutineMaintenanceForMonth(val budget: BudjectParent?): Action
    }


}
