/*
 * A stateless callback that does nothing, used as the loader-dismissal action.
 */
package net.garlevel.hbt_wallet.features.voting.composables

internal object LoaderDismissedAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
