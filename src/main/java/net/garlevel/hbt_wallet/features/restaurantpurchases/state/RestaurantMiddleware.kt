/*
 * Intercepts the two restaurant request actions, lets each reach the reducer unchanged, then
 * starts a background network call whose result is dispatched back as the matching Return action.
 * Transaction history is fetched for the current property and a date range, and the wallet balance
 * for the current user; the reducer stores each result. Any other action just passes to next.
 */
package net.garlevel.hbt_wallet.features.restaurantpurchases.state

import java.util.Date
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.users.UsersApiClient
import net.garlevel.hbt_wallet.rest.wallet.WalletApiClient
import org.jetbrains.anko.doAsync
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

var restaurantMiddleware: Middleware<AppState> = { dispatch, _ ->
    { next ->
        { action ->

            when (action) {
                is RestaurantState.Actions.GetTransactionHistoryByType -> {
                    // Forwarding first keeps the store's action order, because the request reaches
                    // the reducer before any result can be dispatched.
                    next(action)

                    getTransactionHistory(action.dateFrom, action.dateTo, action.departmentType, dispatch)
                }

                is RestaurantState.Actions.RequestWalletBalance -> {
                    next(action)

                    requestWalletBalance(dispatch)
                }

                else -> next(action)
            }
        }
    }
}


private fun requestWalletBalance(dispatch: DispatchFunction) {

    val userlWalletClient = WatersportsApi().getClient()?.create(UsersApiClient::class.java)
    val userWalletCall = userlWalletClient!!.getUserWallet()

    try {

        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = userWalletCall.execute()
            if (response.isSuccessful) {
                // body may be null, and ReturnWalletBalance accepts that; an unsuccessful response
                // dispatches nothing, so the state keeps its old balance.
                val balance = response.body()
                dispatch(RestaurantState.Actions.ReturnWalletBalance(balance))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun getTransactionHistory(dateFrom: Date, dateTo: Date, departmentType: Int, dispatch: DispatchFunction) {

    val walletClient = WatersportsApi().getClient()?.create(WalletApiClient::class.java)
    // Both dates are sent as ISO date strings, and when no current property is saved, -1 is passed
    // as the property id.
    val propertyCall = walletClient!!.getTransactionHistoryByDepartment(
        WatersportsApplication.prefs.currentProperty ?: -1,
        DateTimeFormatters.formatCurrentDate(dateFrom, DateTimeEnums.DATE_ISO),
        DateTimeFormatters.formatCurrentDate(dateTo, DateTimeEnums.DATE_ISO),
        departmentType
    )

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val response = propertyCall.execute()
            if (response.isSuccessful) {
                val history = response.body()
                // A null body becomes an empty list, so the stored transaction list is never null.
                dispatch(RestaurantState.Actions.ReturnTransactionHistory(history ?: emptyList()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure, dispatch an empty list
            dispatch(RestaurantState.Actions.ReturnTransactionHistory(emptyList()))
        }
    }
}
