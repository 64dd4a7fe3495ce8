/*
 * A no-argument callback that cancels the pending call on the wrapped ViewDocumentHelper when
 * invoked.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper

internal class CancelFileRetrieval(
    private val fileRetriever: ViewDocumentHelper
) : () -> Unit {

    override fun invoke() {
        fileRetriever.cancelCall()
    }

}
