/*
 * Middleware that passes every action on. After forwarding a RequestAdminMessageList, it starts a
 * background fetch of the admin message summary, and a successful response with a non-null body is
 * dispatched as ReturnAdminMessageList for the reducer to store.
 */
package net.garlevel.hbt_wallet.admin.features.messages.states

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.messages.MessagesApiClient
import org.jetbrains.anko.doAsync
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware
import retrofit2.Retrofit

val adminMessagesMiddleware : Middleware<AppState> = {dispatch: DispatchFunction, getState: () -> AppState?->
    {next: DispatchFunction ->
        {action: Action->

            if (action is AdminMessagingState.Actions.RequestAdminMessageList){
                // The request action reaches the reducers before the fetch starts.
                next(action)
                getAdminMessageSummary(dispatch)
            } else {
                next(action)
            }
        }
    }
}

/**
 * This uses the store's top-level dispatch, so the result passes through the whole middleware
 * chain again.
 */
private fun getAdminMessageSummary(dispatch: DispatchFunction){
    val retrofit: Retrofit? = WatersportsApi().getClient()
    val client = retrofit!!.create(MessagesApiClient::class.java)
    val call = client.getAdminMessageSummary()
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful){
                response.body()?.let {
                    dispatch(AdminMessagingState.Actions.ReturnAdminMessageList(it))
                }
            }
        }
    }catch (e: Exception){

    }
}
