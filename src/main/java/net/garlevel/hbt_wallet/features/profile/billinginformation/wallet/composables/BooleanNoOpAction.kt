/*
 * A (Boolean) -> Unit that ignores its argument and does nothing.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

internal object BooleanNoOpAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
