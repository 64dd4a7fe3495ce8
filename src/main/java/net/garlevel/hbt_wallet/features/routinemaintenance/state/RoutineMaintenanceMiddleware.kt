/*
 * Intercepts the month-request action and starts a network fetch, leaving every other action
 * unchanged. The fetch result returns through dispatch as a return action, which the reducer
 * stores.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance.state

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.routinemaintenance.RoutineMaintenanceApiClient

import org.jetbrains.anko.doAsync
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

var routineMaintenanceMiddleware: Middleware<AppState> = { dispatch, _ ->
    { next ->
        { action ->
            if(action is RoutineMaintenanceState.Actions.RequestRoutineMaintenanceForMonth) {
                // The request action reaches the reducers before the network call starts. The call
                // only ever dispatches a follow-up action.
                next(action)
                requestRoutineMaintenance(action.year, action.month, action.type, dispatch)
            } else {
                next(action)
            }
        }
    }
}

/**
 * The dispatch passed in is the store's dispatch, so the result goes through the whole middleware
 * chain again.
 */
private fun requestRoutineMaintenance(year: Int, month: Int, type: Int, dispatch: DispatchFunction) {
    val retrofit = WatersportsApi().getClient()
    val client = retrofit?.create(RoutineMaintenanceApiClient::class.java)

    // This only builds the call and does not run it. The current property is read from prefs when
    // the request is made.
    val routineMaintenanceForMonth = client!!.getRoutineMaintenanceForMonth(year, month, WatersportsApplication.prefs.currentProperty, type)

    // Runs the request off the main thread and dispatches the result (null on failure)
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            // execute() is blocking, which is why it runs inside doAsync.
            val response = routineMaintenanceForMonth.execute()
            if (response.isSuccessful) {
                val parent = response.body()
                // Retrofit's body() can still be null on a successful response, so parent may be
                // null here.
                dispatch(RoutineMaintenanceState.Actions.ReturnRoutineMaintenanceForMonth(parent))
            } else {
                dispatch(RoutineMaintenanceState.Actions.ReturnRoutineMaintenanceForMonth(null))
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            dispatch(RoutineMaintenanceState.Actions.ReturnRoutineMaintenanceForMonth(null))
        }
    }

}
