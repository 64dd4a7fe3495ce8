package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

/**
 * Boolean callback that ignores its argument and does nothing at all.
 */
object NoOpBooleanLambdaA : (Boolean) -> Unit {
    override fun invoke(p1: Boolean): Unit = Unit
}
