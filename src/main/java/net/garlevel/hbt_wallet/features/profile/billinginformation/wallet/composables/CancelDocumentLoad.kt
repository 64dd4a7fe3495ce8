/*
 * Wraps a ViewDocumentHelper as a no-argument callback that calls its cancelCall when invoked.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper

internal class CancelDocumentLoad(private val fileRetriever: ViewDocumentHelper): () -> Unit {

    override fun invoke() {
        fileRetriever.cancelCall()
    }

}
