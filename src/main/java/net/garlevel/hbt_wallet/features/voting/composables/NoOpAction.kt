/*
 * A stateless singleton callback whose invocation has no effect at all.
 */
package net.garlevel.hbt_wallet.features.voting.composables

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
