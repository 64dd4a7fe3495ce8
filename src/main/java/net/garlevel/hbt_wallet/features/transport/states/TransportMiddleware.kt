/*
 * Bridges transport actions to the REST layer. The middleware lets each of four request actions
 * continue down the chain, then issues the matching backend call. Each helper builds a
 * TransportApiClient, prepares the call on the dispatching thread and executes it inside Anko's
 * doAsync. The outcome goes out as a result action that transportReducer folds into
 * TransportStates, and exceptions thrown while executing become false or an empty list.
 */
package net.garlevel.hbt_wallet.features.transport.states

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.models.transport.BookTransferModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.transport.TransportApiClient
import org.jetbrains.anko.doAsync
import org.rekotlin.Action
import org.rekotlin.Middleware

/**
 * The state getter is ignored, and dispatch is captured so background work can send result actions
 * later.
 */
var transportMiddleware: Middleware<AppState> =
    { dispatch, _ ->
        { next ->
            { action ->
                when (action) {
                    is TransportStates.Actions.RequestTransportListByType -> {
                        // Forwarding first lets the request action reach the reducer before the
                        // network call starts, and the result arrives later as a separate action.
                        next(action)
                        requestTransportListByType(action.type, dispatch)
                    }
                    is TransportStates.Actions.AddTransferDetails -> {
                        next(action)
                        addNewBooking(action.item, dispatch)
                    }
                    is TransportStates.Actions.UpdateTransferDetails -> {
                        next(action)
                        updateExistingBooking(action.item, dispatch)
                    }
                    is TransportStates.Actions.CancelTransferRequest -> {
                        next(action)
                        cancelBooking(action.transferId, dispatch)
                    }
                    else -> next(action)
                }
            }
        }
    }

private fun cancelBooking(transferId: Int, dispatch: (Action) -> Unit) {
    val requestInterface = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
    // The call object is created here on the dispatching thread, and only execute below runs
    // inside doAsync.
    val data = requestInterface!!.deleteTransfer(transferId)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val info = data.execute()
            // Only the HTTP success flag is reported, and the response body is not read.
            dispatch(
                TransportStates.Actions.DidCancelTransferRequest(
                    info.isSuccessful
                )
            )
        } catch (e: Exception) {
            dispatch(TransportStates.Actions.DidCancelTransferRequest(false))
        }
    }
}

/**
 * An update reports through DidAddTransferDetails, so its outcome lands in didAdd and addVersion
 * just as a new booking's does.
 */
private fun updateExistingBooking(item: BookTransferModel, dispatch: (Action) -> Unit) {
    val requestInterface = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
    val data = requestInterface!!.updateBooking(item)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val info = data.execute()
            // A successful response with a null body counts as false, and so does any exception.
            dispatch(
                TransportStates.Actions.DidAddTransferDetails(
                    info.body() ?: false
                )
            )
        } catch (e: Exception) {
            dispatch(TransportStates.Actions.DidAddTransferDetails(false))
        }
    }
}

private fun addNewBooking(item: BookTransferModel, dispatch: (Action) -> Unit) {
    val requestInterface = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
    val data = requestInterface!!.createNewBooking(item)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val info = data.execute()
            dispatch(
                TransportStates.Actions.DidAddTransferDetails(
                    info.body() ?: false
                )
            )
        } catch (e: Exception) {
            dispatch(TransportStates.Actions.DidAddTransferDetails(false))
        }
    }
}

private fun requestTransportListByType(type: Int, dispatch: (Action) -> Unit) {
    val requestInterface = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
    // Type 0 requests the multi-status list "1,2", and any other value, such as 1, requests status
    // 3.
    val data = if (type == 0) {
        requestInterface!!.getTrasportListByMultiStatus("1,2")
    } else {
        requestInterface!!.getTrasportListByStatus(3)
    }

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {

            val responeObj = data.execute()

            var result = responeObj.body()
            // A non-success response or a missing body both yield an empty list, so the reducer
            // never receives null.
            if (responeObj.isSuccessful) {
                if (result == null) {
                    result = emptyList()
                }
            } else {
                result = emptyList()
            }

            dispatch(TransportStates.Actions.ReturnTransportList(result))
        } catch (e: Exception) {
            // Failures are printed and still produce a ReturnTransportList, so subscribers get a
            // result either way.
            e.printStackTrace()
            dispatch(TransportStates.Actions.ReturnTransportList(emptyList()))
        }
    }

}
