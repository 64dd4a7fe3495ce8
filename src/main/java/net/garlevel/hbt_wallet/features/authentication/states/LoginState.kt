/*
 * Holds the login flags, password and last error message as store state, and declares the login
 * actions. authenticationReducer ignores RegisterFcmToken and never reads the attempt's email or
 * password.
 */
package net.garlevel.hbt_wallet.features.authentication.states

import org.rekotlin.Action
import org.rekotlin.StateType

data class LoginState(
    var isAuthenticating: Boolean? = false,
    var password: String? = null,
    var isAuthenticated: Boolean? = false,
    var errorMsg: String? = null,
) : StateType {
    class Actions {

        class AttemptLoginWithCredentials(val email: String, val password: String) : Action

        class DidFinishContactingServerWithSuccess() : Action
        class DidFinishContactingServerWithError(val error: String) : Action

        class RegisterFcmToken() : Action

    }
}
