/*
 * Redux middleware for the admin utility screen that passes each request action to the next
 * middleware and then calls the REST API, dispatching a matching result action. Property lists,
 * deletions and new entries are executed on a background thread through doAsync, and their outcome
 * is dispatched later as a list or a success flag. Utility lists and last or second-last readings
 * are fetched with runBlocking on the dispatching thread, and their result action is dispatched
 * before the middleware returns. Network exceptions and unsuccessful responses are turned into
 * empty lists, false flags or null fields instead of being thrown.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.state

import java.util.Date
import java.util.UUID

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.properties.PropertyApiClient
import net.garlevel.hbt_wallet.rest.utilities.UtilitiesApiClient

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.doAsync
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

/**
 * Results go through dispatch rather than next, so they re-enter the whole chain, reach this
 * middleware again and take the else branch.
 */
val adminUtilityMiddleware: Middleware<AppState> = {dispatch, _ ->
    { next ->
        { action ->
            when (action) {
                is AdminUtilityState.Actions.RequestPropertyList -> {
                    // Forwarding first means reducers see the request action before its result
                    // action.
                    next(action)
                    requestProperties(dispatch)
                }
                is AdminUtilityState.Actions.RequestUtilityList -> {
                    next(action)
                    // The fetch blocks here; any exception becomes an empty list, so
                    // ReturnUtilityList is dispatched in every case.
                    dispatch(AdminUtilityState.Actions.ReturnUtilityList(try { rxUtilityCall(action.propertyId) } catch (e: Exception) { emptyList() }))
                }
                is AdminUtilityState.Actions.CreateNewUtilityEntry -> {
                    next(action)
                    submitNewUtilityEntry(action.model, dispatch)
                }
                is AdminUtilityState.Actions.DeleteTransaction -> {
                    next(action)
                    deleteUtility(action.transactionId, dispatch)
                }
                is AdminUtilityState.Actions.RequestLastTransactionByType -> {
                    next(action)
                    // On an exception the model carries two nulls, matching the second-last
                    // fallback below.
                    dispatch(AdminUtilityState.Actions.ReturnLastTransactionByType(try { getLastTransactionByType(
                        action.propertyId, action.rateType, action.year
                    ) } catch (e: Exception) { LastSecondLastModel(null, null) }))
                }
                is AdminUtilityState.Actions.RequestSecondLastTransactionByType -> {
                    next(action)
                    dispatch(AdminUtilityState.Actions.ReturnSecondLastTransactionByType(try { getSecondLastTransactionByType(
                        action.propertyId, action.rateType, action.year
                    ) } catch (e: Exception) { LastSecondLastModel(null, null) }))
                }
                else -> next(action)
            }
        }
    }
}

/**
 * The Call is built on the caller's thread but executed inside doAsync; an unsuccessful status and
 * an exception both dispatch false.
 */
fun deleteUtility(transactionId: Int, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(UtilitiesApiClient::class.java)

    val call = client!!.deleteUtility(transactionId)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val res = call.execute()
            if (res.isSuccessful) dispatch(AdminUtilityState.Actions.DidDeleteTransaction(true))
            else dispatch(AdminUtilityState.Actions.DidDeleteTransaction(false))
        } catch (e: Exception) {
            dispatch(AdminUtilityState.Actions.DidDeleteTransaction(false))
        }
    }
}

/**
 * Only the first field is filled. A non-2xx response gives a null body rather than an exception,
 * so that case also ends up as a null field.
 */
fun getLastTransactionByType(propertyId: Int, rateType: Int, year: Int): LastSecondLastModel = runBlocking {
    val client = WatersportsApi().getClient()?.create(UtilitiesApiClient::class.java)

    val last = async {
        return@async client!!.getLastReadingTransaction(propertyId, rateType, year)
    }

    return@runBlocking LastSecondLastModel(last.await().body(), null)
}

/**
 * Both requests are started before either is awaited, and the results are returned in the order
 * last, then second last.
 */
fun getSecondLastTransactionByType(propertyId: Int, rateType: Int, year: Int): LastSecondLastModel = runBlocking {
    val client = WatersportsApi().getClient()?.create(UtilitiesApiClient::class.java)

    val last = async {
        return@async client!!.getLastReadingTransaction(propertyId, rateType, year)
    }

    val secondLast = async {
        return@async client!!.getSecondLastReadingTransaction(propertyId, rateType, year)
    }

    return@runBlocking LastSecondLastModel(last.await().body(), secondLast.await().body())
}

fun submitNewUtilityEntry(model: AddEditUtilityModel, dispatchFunction: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(UtilitiesApiClient::class.java)

    val file = model.file

    // The name is a random UUID, a dot and the file's extension, so a file with extension "png" is
    // uploaded as "<uuid>.png".
    val fileName = StringBuilder().append(UUID.randomUUID()).append('.').append(file?.extension).toString()

    // With no file attached, body is null and that null is passed straight to the client.
    val body = file?.let { MultipartBody.Part.createFormData("file", fileName, RequestBody.create("image/*".toMediaType(), it)) }

    // The payment date is sent as an ISO string, and transactionId goes along with the new-entry
    // fields.
    val call = client!!.adminSubmitNewUtilityItem(body, model.propertyId, model.rateType, model.reading, DateTimeFormatters.formatCurrentDate(
        model.datePayment, DateTimeEnums.DATE_ISO
    ), model.transactionId)

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val res = call.execute()
            if (res.isSuccessful) dispatchFunction(AdminUtilityState.Actions.DidCreateNewUtilityEntry(true))
            else dispatchFunction(AdminUtilityState.Actions.DidCreateNewUtilityEntry(false))
        } catch (e: Exception) {
            dispatchFunction(AdminUtilityState.Actions.DidCreateNewUtilityEntry(false))
        }
    }
}

// Loads the property's utility transactions for the current year
fun rxUtilityCall (propertyId: Int): List<TransactionHistoryModel> = runBlocking {
    val temp = ArrayList<TransactionHistoryModel>()

    val client = WatersportsApi().getClient()?.create(UtilitiesApiClient::class.java)

    // The range is taken from the current date, so the query follows the device clock.
    val start = AppHelpers.getStartOfYear(Date())
    val end = AppHelpers.getEndOfYear(Date())

    val rxUtilityCall = async {
        val startS = DateTimeFormatters.formatCurrentDate(start, DateTimeEnums.DATE_ISO)
        val endS = DateTimeFormatters.formatCurrentDate(end, DateTimeEnums.DATE_ISO)
        // The department value 3 and the literal string "null" are passed unchanged.
        return@async client!!.getTransactionHistoryByDepartment(propertyId, startS, endS, 3, "null")
    }
    // Awaiting the same Deferred again returns the same Response. A null body, an empty body or an
    // error response leaves temp empty.
    if (rxUtilityCall.await().body()?.isNotEmpty() == true) {
        temp.addAll(rxUtilityCall.await().body()!!)
    }
    return@runBlocking temp
}

/**
 * A null body on success and any non-2xx status both dispatch an empty list. An exception is
 * printed before its empty list is dispatched.
 */
fun requestProperties(dispatchFunction: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(PropertyApiClient::class.java)

    val call = client!!.getPropertyList()

    WatersportsApplication.watersportsApplicationContext.doAsync {
        try {
            val res = call.execute()
            if (res.isSuccessful) dispatchFunction(AdminUtilityState.Actions.ReturnPropertyList(res.body() ?: emptyList()))
            else dispatchFunction(AdminUtilityState.Actions.ReturnPropertyList(emptyList()))
        } catch (e: Exception) {
            e.printStackTrace()
            dispatchFunction(AdminUtilityState.Actions.ReturnPropertyList(emptyList()))
        }
    }
}
