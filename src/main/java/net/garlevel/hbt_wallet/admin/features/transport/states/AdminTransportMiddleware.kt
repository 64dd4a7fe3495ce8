/*
 * Redux middleware that turns four admin transport request actions into network calls and feeds
 * the outcomes back as result actions. Each request action is first passed down the chain. A
 * helper then builds a Retrofit call on the dispatching thread and executes it on a background
 * thread through doAsync. Results go through dispatch, so they re-enter the full middleware chain
 * and reach the reducer as ordinary actions. Errors and exceptions are reported as empty lists or
 * false rather than thrown.
 */
package net.garlevel.hbt_wallet.admin.features.transport.states

import org.jetbrains.anko.doAsync
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.models.transport.BookTransferModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.transport.TransportApiClient

val adminTransportMiddleware: Middleware<AppState> =
    { dispatch, _ -> { next -> { action ->
        when(action) {
            is AdminTransportState.Actions.RequestListByType -> {
                // Forwarding before starting the call lets the reducer see the request before any
                // result action can arrive.
                next(action)
                requestTransportListByType(action.type, dispatch)
            }
            is AdminTransportState.Actions.BookOrUpdateTrip -> {
                next(action)
                submitBooking(action.type, action.item, dispatch)
            }
            is AdminTransportState.Actions.CancelTrip -> {
                next(action)
                cancelBooking(action.transferId, dispatch)
            }
            is AdminTransportState.Actions.GetPassengerList -> {
                next(action)
                getPassengerList(dispatch)
            }
            else -> next(action)
        }
        } } }

private fun getPassengerList(dispatchFunction: DispatchFunction){
    val client = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
    val request = client!!.getPassengers()

    // execute blocks, so it runs off the calling thread, and dispatch is then called from that
    // background thread.
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = request.execute()
            if (response.isSuccessful) {
                // A null body on a successful response is treated like an empty list.
                val list = response.body() ?: emptyList()
                dispatchFunction(AdminTransportState.Actions.ReturnPassengerList(list))
            } else {
                dispatchFunction(AdminTransportState.Actions.ReturnPassengerList(emptyList()))
            }
        } catch (e: Exception) {
            dispatchFunction(AdminTransportState.Actions.ReturnPassengerList(emptyList()))
        }
    }

}

private fun cancelBooking(transferId: Int, dispatchFunction: DispatchFunction){
    val client = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
    val request = client!!.deleteTransfer(transferId)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = request.execute()
            if (response.isSuccessful) {
                // A successful response with no body counts as a cancelled trip.
                val bool = response.body() ?: true
                dispatchFunction(AdminTransportState.Actions.DidCancelTrip(bool))
            } else {
                dispatchFunction(AdminTransportState.Actions.DidCancelTrip(false))
            }
        } catch (e: Exception) {
            dispatchFunction(AdminTransportState.Actions.DidCancelTrip(false))
        }
    }
}

private fun submitBooking(type : Int, item: BookTransferModel, dispatchFunction: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(TransportApiClient::class.java)

    // 0 == new booking request
    val request = if(type == 0){ client!!.createNewBooking(item)} else{ client!!.updateBooking(item)}

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = request.execute()
            if (response.isSuccessful) {
                // As with cancelling, an empty success body is read as true.
                val bool = response.body() ?: true
                dispatchFunction(AdminTransportState.Actions.DidBookOrUpdateTrip(bool))
            } else {
                dispatchFunction(AdminTransportState.Actions.DidBookOrUpdateTrip(false))
            }
        } catch (e: Exception) {
            dispatchFunction(AdminTransportState.Actions.DidBookOrUpdateTrip(false))
        }
    }
}

private fun requestTransportListByType(type : Int, dispatchFunction: DispatchFunction){
    val client = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
    // The caller's type is mapped to a status: type 0 asks for status 1 and any other type asks
    // for status 2, so types 1 and 5 fetch the same list.
    val request = client!!.getTrasportListByStatus(if(type == 0){1} else{2})

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = request.execute()
            if (response.isSuccessful) {
                val list = response.body() ?: emptyList()
                // Trips with no vehicle or no registration number all share the empty key. The
                // grouping is built for every type but dispatched only when type is not 0.
                val grouped = list.groupBy { it.vehicle?.registrationNumber ?: "" }

                // Example: type 0 dispatches the flat list, while type 2 dispatches a map from
                // each registration number to its trips.
                if(type == 0) {
                    dispatchFunction(AdminTransportState.Actions.ReturnList(list))
                } else {
                    dispatchFunction(AdminTransportState.Actions.ReturnGroupedList(grouped))
                }
            } else {
                // Both error paths report through ReturnList whatever the type, so a grouped
                // request that fails leaves groupedList unchanged and updates only the flat list.
                dispatchFunction(AdminTransportState.Actions.ReturnList(emptyList()))
            }
        } catch (e: Exception) {
            dispatchFunction(AdminTransportState.Actions.ReturnList(emptyList()))
        }
    }
}
