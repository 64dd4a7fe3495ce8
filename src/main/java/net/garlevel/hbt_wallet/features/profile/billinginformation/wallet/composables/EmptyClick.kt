package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

/**
 * An empty handler that does nothing.
 */
internal object EmptyClick: () -> Unit {

    /**
     * Does nothing; one shared instance serves any click without an action.
     */
    override fun invoke() {
        // nothing to do
    }

}
