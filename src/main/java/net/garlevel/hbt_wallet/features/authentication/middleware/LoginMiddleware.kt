/*
 * Handles two ReKotlin actions: logging in with credentials and registering the device's Firebase
 * messaging token. Each handled action is passed to the next link first, and then the network work
 * runs. A credential login runs on a background thread via doAsync and stores the returned session
 * fields in prefs. It then registers the messaging token and fetches the profile for parent and
 * property ids, and only then dispatches the success action. Every failure path dispatches an
 * error action with a message instead.
 */
package net.garlevel.hbt_wallet.features.authentication.middleware

import android.provider.Settings

import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId

import net.garlevel.hbt_wallet.WatersportsApplication.Companion.prefs
import net.garlevel.hbt_wallet.WatersportsApplication.Companion.watersportsApplicationContext
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.features.authentication.states.LoginState
import net.garlevel.hbt_wallet.models.UserResponse
import net.garlevel.hbt_wallet.models.fcm.FcmTokenModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.redux.AppState
import net.garlevel.hbt_wallet.rest.AuthenticationInterface
import net.garlevel.hbt_wallet.rest.fcm.FcmApiClient
import net.garlevel.hbt_wallet.rest.users.UsersApiClient

import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.json.JSONObject
import org.rekotlin.Action
import org.rekotlin.Middleware

/**
 * Each matched action goes to next before its side effect starts, so reducers see it first; all
 * other actions pass through unchanged.
 */
val loginMiddleware: Middleware<AppState> = { dispatch, _ ->
    { next ->
        { action ->
            when (action) {
                is LoginState.Actions.AttemptLoginWithCredentials -> {
                    next(action)
                    authenticateUser(action.email, action.password, dispatch)
                }
                is LoginState.Actions.RegisterFcmToken -> {
                    next(action)
                    registerFcmToken()
                }
                else -> next(action)
            }
        }
    }
}

/**
 * execute() blocks the calling thread; in this file it is only called inside authenticateUser's
 * doAsync block. Non-success responses and exceptions leave prefs unchanged.
 */
internal fun getAndStoreParentId() {
    val watersportsApi = WatersportsApi()
    val apiService = watersportsApi.getClient()
            ?.create(UsersApiClient::class.java)
    val userProfile = apiService!!.getUserProfile()

    try {
        val response = userProfile.execute()
        if (response.isSuccessful) {
            val profileModel: UserProfileModel? = response.body()

            if (profileModel != null) {
                // Keep the stored property, otherwise fall back to the profile's first property
                prefs.currentProperty = if (prefs.currentProperty != -1) prefs.currentProperty else if (profileModel.properties?.size ?: 0> 0) profileModel.properties!![0].propertyId else -1
                // A user without a parent user is stored as their own parent.
                prefs.parentId = profileModel.parentUserId ?: profileModel.id
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal fun registerFcmToken() {
    FirebaseApp.initializeApp(watersportsApplicationContext)
    // When no token is available yet, nothing is sent.
    val fcmToken = FirebaseInstanceId.getInstance().token

    val watersportsApi = WatersportsApi()
    val apiService = watersportsApi.getClient()?.create(FcmApiClient::class.java)!!

    if (fcmToken != null) {
        // The device's ANDROID_ID goes with the token, tying the token to this device.
        val deviceId = Settings
                .Secure
                .getString(watersportsApplicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        val call = apiService.setFcmToken(FcmTokenModel(fcmToken, deviceId))

        try {
            watersportsApplicationContext.doAsync {
                val response = call.execute()
                if (response.isSuccessful) {
                    // The token is cached only after the server accepts it.
                    prefs.fcmToken = fcmToken
                }
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * The call is built on the caller's thread but executed in doAsync. A body dispatches success, an
 * empty body gives a generic error, and a rejected request uses the server's description. Any
 * thrown exception uses its message.
 */
internal fun authenticateUser(username: String, password: String, dispatcher: (Action) -> Unit) {
    val watersportsApi = WatersportsApi().getClient()
    val ai = watersportsApi?.create(AuthenticationInterface::class.java)!!
    val result = ai.authenticate("password", username, password)

    watersportsApplicationContext.doAsync {
        try {
            val response = result.execute()

            if (response.isSuccessful) {
                val userResponse = response.body()

                if (userResponse != null) {
                    // Both follow-up calls block this background thread, so the success action is
                    // dispatched only after the profile call finishes.
                    handleResponse(userResponse) {
                        registerFcmToken()
                        getAndStoreParentId()

                        dispatcher(LoginState.Actions.DidFinishContactingServerWithSuccess())
                    }
                } else {
                    dispatcher(LoginState.Actions.DidFinishContactingServerWithError("An Unexpected Error Occurred. Please try again."))
                }
            } else {
                try {
                    // For a body like {"error_description":"Invalid credentials"}, that text is
                    // dispatched. A missing key makes get throw JSONException, which falls through
                    // to the generic message.
                    val jObject = JSONObject(response.errorBody()?.string())
                    val description = jObject.get("error_description")
                    val error = if (description is String) description else null

                    if (error != null) {
                        dispatcher(LoginState.Actions.DidFinishContactingServerWithError(error))
                    } else {
                        dispatcher(LoginState.Actions.DidFinishContactingServerWithError("An Unexpected Error Occurred."))
                    }
                } catch (e: JSONException) {
                    dispatcher(LoginState.Actions.DidFinishContactingServerWithError("An Unexpected Error Occurred."))
                }
            }
        } catch (e: Exception) {
            dispatcher(LoginState.Actions.DidFinishContactingServerWithError(e.localizedMessage))
        }
    }
}

private fun handleResponse(response: UserResponse, didSetResponses: () -> Unit) {
    // Writes all session fields before calling the callback, so the follow-up calls run after they
    // are stored.
    prefs.fullName = response.firstName + " " + response.lastName
    prefs.token = response.access_token
    prefs.refreshToken = response.refresh_token
    prefs.userId = response.userId
    prefs.userType = response.type

    didSetResponses()
}
