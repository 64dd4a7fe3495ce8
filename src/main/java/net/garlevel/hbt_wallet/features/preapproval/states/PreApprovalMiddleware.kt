/*
 * Intercepts two pre-approval actions in the ReKotlin middleware chain, passes each one to the
 * next handler first, and then starts a network call whose outcome comes back as a new dispatched
 * action. GetPurchaseApprovalList fetches the current property's approvals for the current
 * calendar year and answers with ReturnPurchaseApprovalList. ApproveDenyRequest posts an approval
 * or a rejection and answers with DidApproveDeny. Both helpers build the Retrofit call on the
 * dispatching thread and execute it synchronously inside doAsync, so results arrive later through
 * dispatch rather than through next. Unsuccessful responses and exceptions thrown during execution
 * are reported as an empty list or a false flag.
 */
package net.garlevel.hbt_wallet.features.preapproval.states

import java.util.Date

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalPost
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.preapprovals.PreApprovalApiClient

import org.jetbrains.anko.doAsync
import org.rekotlin.Action

import retrofit2.Retrofit

/**
 * The function is curried in the order ReKotlin applies it: first the dispatch function and the
 * state getter, then the next link, then each action. The state getter is ignored.
 */
val preApprovalMiddleware: ((Action) -> Unit,
        () -> AppState?) -> ((Action) -> Unit) ->
(Action) ->
Unit =
        { dispatch, _ ->
            { next ->
                { action ->
                    when (action) {
                        is PreApprovalState.Actions.GetPurchaseApprovalList -> {
                            // The action is forwarded before the request starts, so the reducer
                            // sees the request action ahead of its result action.
                            next(action)
                            getPreApprovalList(dispatch)
                        }
                        is PreApprovalState.Actions.ApproveDenyRequest -> {
                            next(action)
                            approveDenyRequest(
                                    action.isApprove,
                                    action.purchaseOrderId,
                                    action.comment,
                                    dispatch
                            )
                        }
                        else -> next(action)
                    }
                }
            }
        }

private fun approveDenyRequest(
    isApprove: Boolean,
    purchaseOrderId: String,
    comment: String,
    dispatch: (Action) -> Unit
) {
    val  retrofit: Retrofit? = WatersportsApi().getClient()
    // If getClient returns null, the !! throws a NullPointerException here, before any background
    // work starts, and no result action is dispatched.
    val apiClient: PreApprovalApiClient = retrofit?.create(PreApprovalApiClient::class.java)!!

    // The posted body carries the order id, the comment and the property currently selected in
    // preferences.
    val postObject = PurchaseApprovalPost(
        purchaseOrderId,
        comment,
        WatersportsApplication.prefs.currentProperty
    )

    // Only the endpoint differs between approve and deny; both take the same post object.
    val call = if (isApprove) {
        apiClient.postApproval(postObject)
    } else {
        apiClient.postRejection(postObject)
    }

    // execute() blocks, so it runs on Anko's background executor, and the result action is
    // dispatched from that thread.
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val executeThread = call.execute()
            if (executeThread.isSuccessful) {
                dispatch(PreApprovalState.Actions.DidApproveDeny(true))
            } else {
                dispatch(PreApprovalState.Actions.DidApproveDeny(false))
            }
        }
        catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            dispatch(PreApprovalState.Actions.DidApproveDeny(false))
        }
    }
}

private fun getPreApprovalList(dispatch: (Action) -> Unit) {
    val  retrofit: Retrofit? = WatersportsApi().getClient()
    val apiClient: PreApprovalApiClient = retrofit?.create(PreApprovalApiClient::class.java)!!

    // Both bounds are derived from today's date, so the window covers the whole current year in
    // the DATE_ISO format.
    val startOfPeriod = DateTimeFormatters.formatCurrentDate(
        AppHelpers.getStartOfYear(Date()),
        DateTimeEnums.DATE_ISO
    )
    val endOfPeriod = DateTimeFormatters.formatCurrentDate(
        AppHelpers.getEndOfYear(Date()),
        DateTimeEnums.DATE_ISO
    )

    val call = apiClient.getPurchaseApprovalList(
        WatersportsApplication.prefs.currentProperty,
        startOfPeriod,
        endOfPeriod)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val executeThread = call.execute()
            if (executeThread.isSuccessful) {
                val list = executeThread.body()
                // A successful response with no body becomes an empty list, so the reducer never
                // receives null.
                dispatch(PreApprovalState.Actions.ReturnPurchaseApprovalList(list ?: emptyList()))
            } else {
                dispatch(PreApprovalState.Actions.ReturnPurchaseApprovalList(emptyList()))
            }
        }
        catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            dispatch(PreApprovalState.Actions.ReturnPurchaseApprovalList(emptyList()))
        }
    }
}
