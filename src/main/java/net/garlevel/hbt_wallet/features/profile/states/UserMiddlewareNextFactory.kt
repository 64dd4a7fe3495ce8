/*
 * Forms the middle curried stage. It pairs the captured dispatch with each downstream next to
 * build one action handler.
 */
package net.garlevel.hbt_wallet.features.profile.states

import org.rekotlin.Action

internal class UserMiddlewareNextFactory(private val dispatch: (Action) -> Unit) :
    (@JvmSuppressWildcards
    (Action) -> Unit) -> (Action) -> Unit {
    override fun invoke(next: (Action) -> Unit): (Action) -> Unit {
        // Each call builds a new handler that keeps this dispatch and the given next.
        return UserMiddlewareActionHandler(next, dispatch)
    }
}
