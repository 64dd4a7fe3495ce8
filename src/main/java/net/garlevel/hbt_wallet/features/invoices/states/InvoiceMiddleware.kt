/*
 * Fetches a month of transaction history for one department when a history request passes through
 * the store. The middleware forwards that request and then calls getTransactionHistory, which
 * builds the call from the current property, the two dates as ISO strings and the department type.
 * The call runs on a background thread. Whatever the outcome, it dispatches
 * ReturnTransactionHistory, so a request is always answered, with an empty list on failure.
 */
package net.garlevel.hbt_wallet.features.invoices.states

import java.util.Date
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.wallet.WalletApiClient
import org.jetbrains.anko.doAsync
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

/**
 * For a history request the action is passed on and the fetch started. Every other action goes
 * straight to next.
 */
val invoiceMiddleware: Middleware<AppState> = { dispatch, _ ->
    { next ->
        { action ->
            when (action) {
                is InvoiceState.Actions.GetTransactionHistoryByType -> {
                    // The action reaches the reducers before the fetch begins, so its result
                    // always arrives after the request.
                    next(action)
                    getTransactionHistory(action.dateFrom, action.dateTo, action.departmentType, dispatch)
                }
                else -> next(action)
            }
        }
    }
}

fun getTransactionHistory(dateFrom: Date, dateTo: Date, departmentType: Int, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(WalletApiClient::class.java)
    // With no current property set, -1 is sent as the property id; the dates bound the month shown.
    val prop = WatersportsApplication.prefs.currentProperty
    val transactionHistoryApiCall = client!!.getTransactionHistoryByDepartmentNoRate(
        prop ?: -1,
        DateTimeFormatters.formatCurrentDate(dateFrom, DateTimeEnums.DATE_ISO),
        DateTimeFormatters.formatCurrentDate(dateTo, DateTimeEnums.DATE_ISO),
        departmentType
    )
    // execute() blocks, so the call runs inside doAsync and not on the dispatching thread.
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = transactionHistoryApiCall.execute()
            if (response.isSuccessful) {
                val transactionHistory = response.body()
                // A successful response with no body is sent as an empty list.
                dispatch(InvoiceState.Actions.ReturnTransactionHistory(transactionHistory ?: listOf<TransactionHistoryModel>()))
            } else {
                // An HTTP error status is reported like an empty month.
                dispatch(InvoiceState.Actions.ReturnTransactionHistory(listOf<TransactionHistoryModel>()))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Errors thrown by the call also end in an empty list, so the reducer still clears the
            // loading flag.
            dispatch(InvoiceState.Actions.ReturnTransactionHistory(listOf<TransactionHistoryModel>()))
        }
    }
}
