package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

/**
 * No-op action passed when ShowDocument hides the loader.
 */
internal object DismissLoader: () -> Unit {

    override fun invoke() {
        // nothing to do here
    }

}
