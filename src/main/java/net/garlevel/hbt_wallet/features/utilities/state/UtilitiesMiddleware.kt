/*
 * Turns the two utilities request actions into background network calls and reports each outcome
 * back to the store as a matching result action. When a request action arrives, a Retrofit call is
 * built on the calling thread and its blocking execute runs inside doAsync. The response, or an
 * empty list on failure, is then dispatched as ReturnGraphForYear or ReturnTransactionData. Every
 * action, requests included, is passed on to next at once, so the result shows up in the store
 * later.
 */
package net.garlevel.hbt_wallet.features.utilities.state

import java.util.Date

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.utilitiesuser.UtilitiesUserApiClient
import net.garlevel.hbt_wallet.rest.wallet.WalletApiClient

import org.jetbrains.anko.doAsync
import org.rekotlin.Action
import org.rekotlin.DispatchFunction

/**
 * The state getter is ignored; dispatch sends the result actions back through the whole chain,
 * while next forwards only the current action.
 */
var utilitiesMiddleware = { dispatch: DispatchFunction, _: () -> AppState ->
    { next: DispatchFunction ->
        { action: Action ->
            when (action) {
                is UtilitiesState.Actions.GetGraphForCurrentYear -> {
                    getGraphForYear(action.year, action.rateType, dispatch)
                }
                is UtilitiesState.Actions.RequestTransactionData -> {
                    getTransactionHistoryByRateType(action.currentDate, action.ratesType, dispatch)
                }
            }
            // Reached for every action, and before any network reply, so reducers see a request
            // action before its result.
            next(action)
        }
    }
}

private fun getTransactionHistoryByRateType(currentDate: Date, rateType: Int, dispatch: DispatchFunction) {
    // Only building the call happens here; the request itself is sent when execute runs on the
    // background thread below.
    val retrofit = WatersportsApi().getClient()?.create(WalletApiClient::class.java)!!
    val startOfYear = AppHelpers.getStartOfYear(currentDate)
    val endOfYear = AppHelpers.getEndOfYear(currentDate)
    val request = retrofit.getTransactionHistoryByDepartment(
        WatersportsApplication.prefs.currentProperty!!,
        DateTimeFormatters.formatCurrentDate(startOfYear, DateTimeEnums.DATE_ISO), DateTimeFormatters.formatCurrentDate(endOfYear, DateTimeEnums.DATE_ISO),
        3, rateType
    )

    // The synchronous execute must not block the caller, so it runs on a doAsync worker, and the
    // dispatch happens from that thread.
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val transactionHistoryResponse = request.execute()
            if (transactionHistoryResponse.isSuccessful) {
                // A null body is turned into an empty list, so each request ends in exactly one
                // result action, whatever the response.
                dispatch(UtilitiesState.Actions.ReturnTransactionData(transactionHistoryResponse.body() ?: emptyList()))
            } else {
                dispatch(UtilitiesState.Actions.ReturnTransactionData(emptyList()))
            }
        } catch (ex: Exception) {
            // A thrown exception, such as a network error, is printed and reported as an empty
            // list instead of being passed up.
            ex.printStackTrace()
            dispatch(UtilitiesState.Actions.ReturnTransactionData(emptyList()))
        }
    }
}

/**
 * This follows the same steps as the transaction path, but year and rateType go to the chart
 * request without any date conversion.
 */
private fun getGraphForYear(year: Int, rateType: Int, dispatch: DispatchFunction) {
    val retrofit = WatersportsApi().getClient()?.create(UtilitiesUserApiClient::class.java)!!
    val request = retrofit.getUtilityChart(WatersportsApplication.prefs.currentProperty!!, rateType, year)
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val graphResponse = request.execute()
            if (graphResponse.isSuccessful){
                dispatch(UtilitiesState.Actions.ReturnGraphForYear(graphResponse.body() ?: emptyList()))
            } else {
                dispatch(UtilitiesState.Actions.ReturnGraphForYear(emptyList()))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            dispatch(UtilitiesState.Actions.ReturnGraphForYear(emptyList()))
        }
    }
}
