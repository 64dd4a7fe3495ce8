/*
 * A () -> Unit that does nothing when invoked.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

internal object EmptyActionTwo : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
