/*
 * Builds a click handler that does nothing until invoked; then, when the item has a document id,
 * it shows a cancellable loader, fetches the document, hides the loader and previews the result,
 * and otherwise toasts that the file is missing.
 */
package net.garlevel.hbt_wallet.features.invoices.composables

import android.widget.Toast
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.features.invoices.controllers.InvoicesFragment
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

// Loads and previews the item's document, or tells the user it is not available
internal fun documentClick(
    item: TransactionHistoryModel,
    fragment: InvoicesFragment
): () -> Unit = {
    if (item.documentId != null) {
        // The loader's cancel action calls cancelCall on this same helper instance, so dismissing
        // the loader can stop the request it started.
        val documentHelper = ViewDocumentHelper(fragment.requireContext())
        (fragment.activity as MainActivity).showLoader(true, true) { documentHelper.cancelCall() }

        documentHelper.getDocumentResponse(item.documentId) { response ->
            (fragment.activity as MainActivity).showLoader(false) {}

            if (response != null)
                DocumentPreview(fragment.requireContext(), response).show()
            else
                Toast.makeText(fragment.requireActivity(), "File not available", Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(fragment.requireActivity(), "File not available", Toast.LENGTH_SHORT).show()
    }
}
