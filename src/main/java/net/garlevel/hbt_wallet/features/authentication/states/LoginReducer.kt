/*
 * Reduces login actions into a LoginState. A null incoming state starts from the defaults. The
 * three login actions set the authenticating and authenticated flags, and the error action also
 * stores its message. Any other action returns the state unchanged.
 */
package net.garlevel.hbt_wallet.features.authentication.states

import org.rekotlin.Action

fun authenticationReducer(action: Action, loginState: LoginState?): LoginState {
    val  state = loginState ?: LoginState()
    when (action) {

        is LoginState.Actions.AttemptLoginWithCredentials -> {
            return state
                .copy(isAuthenticating = true)
                .copy(isAuthenticated = false)
        }

        is LoginState.Actions.DidFinishContactingServerWithSuccess -> {

            return state
                .copy(isAuthenticating = false)
                .copy(isAuthenticated = true)

        }

        is LoginState.Actions.DidFinishContactingServerWithError -> {

            // Only this branch writes errorMsg; the attempt and success branches keep whatever
            // message was stored before.
            return state
                .copy(isAuthenticating = false)
                .copy(isAuthenticated = false)
                .copy(errorMsg = action.error)

        }

    }
    return state
}
