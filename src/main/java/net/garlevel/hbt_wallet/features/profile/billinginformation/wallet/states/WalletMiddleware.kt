/*
 * Handles two wallet actions: loading transaction history and uploading a document for one
 * transaction. Each action is passed on through next first. The request is then built on the
 * calling thread and run inside doAsync. The outcome comes back as a result action for the wallet
 * reducer, and every other action passes through unchanged.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states

import java.io.File
import java.util.Date
import java.util.UUID

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.wallet.WalletApiClient

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.doAsync
import org.rekotlin.Action
import org.rekotlin.Middleware

/**
 * Because next runs before any request starts, the reducer sees the request action before its
 * result.
 */
var walletMiddleware:Middleware<AppState> = { dispatch, _ ->
    { next ->
        { action ->
            when (action) {
                is WalletState.Actions.GetTransactionHistoryByType -> {
                    next(action)
                    // A fetch happens for a full refresh or when nothing is loaded yet. Otherwise
                    // the list already held is sent back as if freshly loaded, so the reducer
                    // sorts and trims it again.
                    when {
                        action.isFullRefresh -> getTransactionHistory(
                            action.dateFrom,
                            action.dateTo,
                            action.paymentType,
                            dispatch
                        )
                        action.currentList.isEmpty() -> getTransactionHistory(
                            action.dateFrom,
                            action.dateTo,
                            action.paymentType,
                            dispatch
                        )
                        // Reuse the already loaded list instead of fetching again
                        else -> dispatch(
                            WalletState.Actions.ReturnTransactionHistory(
                                action.currentList,
                                action.paymentType
                            )
                        )
                    }
                }
                is WalletState.Actions.UpdateWalletTransaction -> {
                    next(action)
                    // The outcome arrives later as DidUpdateWalletTransaction.
                    updateTransactionDocument(
                        action.file,
                        action.transactionId, dispatch
                    )

                }
                else -> next(action)
            }
        }
    }
}

/**
 * Dispatches DidUpdateWalletTransaction(true) only for a successful HTTP response. A failure
 * status or any exception gives false.
 */
private fun updateTransactionDocument(file:File, transactionId:Int, dispatch: (Action) -> Unit) {
    val client = WatersportsApi().getClient()?.create(WalletApiClient::class.java)!!
    // The server gets a random name that keeps the extension, e.g. receipt.png becomes <random
    // UUID>.png.
    val fileName = "${UUID.randomUUID()}.${file.extension}"
    val firstPart = MultipartBody.Part.createFormData("file", fileName, RequestBody.create("image/*".toMediaType(), file))
    val req = client.uploadTransactionDocument(firstPart, transactionId)
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            when {
                req.execute().isSuccessful -> {
                    dispatch(
                        WalletState.Actions.DidUpdateWalletTransaction(
                            true
                        )
                    )
                }
                else -> {
                    dispatch(
                        WalletState.Actions.DidUpdateWalletTransaction(
                            false
                        )
                    )
                }
            }
        } catch (e: Exception) {
            dispatch(WalletState.Actions.DidUpdateWalletTransaction(false))
        }
    }

}

/**
 * Loads the current property's transactions between the two dates and tags the result with the
 * caller's paymentType.
 */
private fun getTransactionHistory(dateFrom: Date, dateTo: Date, paymentType: Int?, dispatch: (Action) -> Unit) {

    val client = WatersportsApi().getClient()?.create(WalletApiClient::class.java)!!
    val currentProperty = WatersportsApplication.prefs.currentProperty

    // When no property is stored, -1 is sent in its place.
    val req  = client.getTransactionHistoryByDepartment(
        currentProperty?:-1,
        DateTimeFormatters.formatCurrentDate(dateFrom, DateTimeEnums.DATE_ISO),
        DateTimeFormatters.formatCurrentDate(dateTo, DateTimeEnums.DATE_ISO),
        "null"
    )
    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val resp = req.execute()
            when {
                // Only a successful response dispatches here, and a missing body becomes an empty
                // list.
                resp.isSuccessful -> {

                    dispatch(
                        WalletState.Actions.ReturnTransactionHistory(
                            resp.body() ?: listOf(),
                            paymentType
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown error clears the shown history by sending an empty list.
            dispatch(WalletState.Actions.ReturnTransactionHistory(listOf(), paymentType))
        }
    }
}
