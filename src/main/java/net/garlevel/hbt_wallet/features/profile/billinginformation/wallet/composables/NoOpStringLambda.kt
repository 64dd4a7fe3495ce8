package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

/**
 * String callback that ignores the text it receives and does nothing.
 */
object NoOpStringLambda : (String) -> Unit {
    override fun invoke(p1: String): Unit = Unit
}
