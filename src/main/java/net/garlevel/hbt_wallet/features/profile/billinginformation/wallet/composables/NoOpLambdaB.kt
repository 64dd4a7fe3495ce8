package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

/**
 * No-argument callback that does nothing, for places needing a handler.
 */
object NoOpLambdaB : (() -> Unit) {
    override fun invoke(): Unit = Unit
}
