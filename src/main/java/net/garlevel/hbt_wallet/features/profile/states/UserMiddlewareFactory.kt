/*
 * Forms the outer stage of the curried ReKotlin middleware signature. It takes the store's
 * dispatch and getState and returns the stage that wraps next.
 */
package net.garlevel.hbt_wallet.features.profile.states

import net.garlevel.hbt_wallet.redux.AppState
import org.rekotlin.Action

internal object UserMiddlewareFactory :
    (@JvmSuppressWildcards
    (Action) -> Unit,
    () -> AppState) -> (
    (Action) -> Unit) -> (Action) -> Unit {
    override fun invoke(
        dispatch: (Action) -> Unit,
        getState: () -> AppState): ((Action) -> Unit) -> (Action) -> Unit {
        // getState is not used. Only dispatch is captured for later result actions.
        return UserMiddlewareNextFactory(dispatch)
    }

}
