/*
 * Intercepts messaging actions in a ReKotlin store, forwards each one to the rest of the chain,
 * then starts the matching server request and dispatches a result action when the request
 * succeeds. Each helper builds an API client, runs its call with a blocking execute inside doAsync
 * on a background thread, and dispatches only if the response is successful and has a non-null
 * body. An image upload chains into postMessage: the UUID generated for the upload becomes the
 * message's documentId. Unsuccessful or empty responses dispatch nothing.
 */
package net.garlevel.hbt_wallet.features.messaging.state

import java.io.File
import java.util.UUID

import org.jetbrains.anko.doAsync
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.models.messaging.MessagePostModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.media.MediaApiClient
import net.garlevel.hbt_wallet.rest.messages.MessagesApiClient

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The state getter is ignored. The store's dispatch is captured, so result actions sent from
 * background threads go through the whole middleware chain again and reach the else branch here.
 */
val messageMiddleware: Middleware<AppState> = { dispatch, _ ->
    { nextState ->
        { action ->
            when(action) {
                is MessageState.Actions.RequestMessageList -> {
                    // Forwarding first means reducers see the request action before any result
                    // action can arrive from the background thread.
                    nextState(action)
                    getMessages(action.propertyId, dispatch)
                }
                is MessageState.Actions.RequestMessageForObject -> {
                    nextState(action)
                    // A null propertyId is sent to the server as -1.
                    getMessagesForObject(action.propertyId ?: -1, action.fromDate, action.numberOfMessages, action.departmentId, dispatch)
                }
                is MessageState.Actions.PostNewMessage -> {
                    nextState(action)
                    // The message is posted as it is, with no upload step and no documentId set
                    // here.
                    postMessage(action.message, dispatch)
                }
                is MessageState.Actions.UploadImage -> {
                    nextState(action)
                    uploadImage(action.type, action.file, action.message, dispatch)
                }
                is MessageState.Actions.RequestNewSingleMessageById -> {
                    nextState(action)
                    getSingleMessageByMessageId(action.messageId, dispatch)
                }
                is MessageState.Actions.RequestContacts -> {
                    nextState(action)
                    getMessageContacts(action.isAdmin, dispatch)
                }
                is MessageState.Actions.RequestContactsByTypeAndId -> {
                    nextState(action)
                    getMessageContactsByTypeAndId(action.objectId, action.objectType, action.isAdmin, dispatch)
                }
                else -> nextState(action)
            }
        }
    }
}

private fun getMessageContactsByTypeAndId(objectId: Int, objectType: Int, isAdmin: Boolean, dispatch: DispatchFunction) {
    // The !! throws a NullPointerException if getClient returns null. This happens outside the
    // try, so the exception reaches whoever dispatched the action.
    val client = WatersportsApi().getClient()?.create(MessagesApiClient::class.java)!!
    val call = client.getMessageContacts(isAdmin, objectType, objectId)
    // The try only covers scheduling the block. Anything thrown by execute runs on the worker
    // thread, outside this catch.
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    // sortedBy is stable, so contacts that share an objectType keep the server's
                    // order. For example, types 2, 1, 2 become 1, 2, 2.
                    val data = it.sortedBy {it.objectType}
                    dispatch(MessageState.Actions.ReturnContacts(data))
                }
            }
        }
    } catch (e: Exception) {
    }
}

private fun getMessageContacts(isAdmin: Boolean, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(MessagesApiClient::class.java)!!
    // This calls the overload that takes only isAdmin, without an object type or id. The sorting
    // and dispatch below are the same as in getMessageContactsByTypeAndId.
    val call = client.getMessageContacts(isAdmin)
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    val data = it.sortedBy {it.objectType}
                    dispatch(MessageState.Actions.ReturnContacts(data))
                }
            }
        }
    } catch (e: Exception) {
    }
}

private fun getSingleMessageByMessageId(messageId: Int, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(MessagesApiClient::class.java)!!
    val call = client.getMessageById(messageId)
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    dispatch(MessageState.Actions.ReturnNewSingleMessageById(it))
                }
            }
        }
    } catch (e: Exception) {
    }
}

private fun uploadImage(taskId: Int, file: File, message: MessagePostModel, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(MediaApiClient::class.java)!!
    // The same id names the uploaded file and later becomes the message's documentId, which links
    // the two. For example, photo.jpg is uploaded as the id followed by .jpg.
    val id =  UUID.randomUUID().toString()
    val fileName = id + "." + file.extension
    val type: String = when(taskId) {
        1 -> {"image/*"}
        2 -> {"video/*"}
        3 -> {"audio/*"}
        else -> {"image/*"}
    }
    val request = RequestBody.create(type.toMediaType(), file)
    // The part is sent under the form field name "file" with the generated file name.
    val body = MultipartBody.Part.createFormData("file", fileName, request)
    val call = client.uploadMedia(body)
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful) {
                if (response.body() != null) {
                    // This changes the caller's MessagePostModel object. The upload's response
                    // body is only checked for null and never read.
                    message.documentId = id
                    postMessage(message, dispatch)
                }
            }
        }
    } catch (e: Exception) {
    }
}

private fun postMessage(message: MessagePostModel, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(MessagesApiClient::class.java)!!
    val call = client.postMessage(message)
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    dispatch(MessageState.Actions.GetNewMessage(it))
                }
            }
        }
    } catch (e: Exception) {
    }
}

private fun getMessagesForObject(propertyId: Int, fromDate: String?, numberOfMessages: Int?, departmentId: Int, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(MessagesApiClient::class.java)!!
    // Null arguments are sent as the literal string "null". For example, a null fromDate gives
    // "null", and numberOfMessages 20 gives "20".
    val call = client.getMessageForChat(propertyId, fromDate ?: "null",
            numberOfMessages?.toString() ?: "null", departmentId)
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    dispatch(MessageState.Actions.ReturnMessagesForObject(it))
                }
            }
        }
    } catch (e: Exception) {
    }
}

private fun getMessages(propertyId: Int?, dispatch: DispatchFunction) {
    val client = WatersportsApi().getClient()?.create(MessagesApiClient::class.java)!!
    // propertyId is passed through unchanged, including when it is null.
    val call = client.getMessageSummary(propertyId)
    try {
        WatersportsApplication.watersportsApplicationContext.doAsync {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    dispatch(MessageState.Actions.ReturnMessageList(it))
                }
            }
        }
    } catch (e: Exception) {
    }
}
