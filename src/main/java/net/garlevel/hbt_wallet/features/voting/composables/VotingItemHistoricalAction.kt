/*
 * Opens the document behind a historical vote item when invoked. It shows a cancellable loader,
 * asks ViewDocumentHelper for the file by the item's docId, then either previews it or shows a
 * toast, and hides the loader in both cases.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import android.widget.Toast
import java.io.File
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.models.voting.VoteListModel

class VotingItemHistoricalAction(
    private val fragment: VotingFragment,
    private val item: VoteListModel
) : () -> Unit {

    override fun invoke() {
        // Inside this scope, cancelCall in the loader's cancel lambda refers to this same helper,
        // so cancelling the loader stops this request.
        with(ViewDocumentHelper(fragment.requireContext())) {
            (fragment.activity as MainActivity).showLoader(true, true) { cancelCall() }
            getDocumentResponse(item.docId) { file: File? ->
                if (file != null) {
                    DocumentPreview(fragment.requireContext(), file).show()
                } else {
                    Toast.makeText(fragment.requireContext(), "File not available", Toast.LENGTH_SHORT).show()
                }
                (fragment.activity as MainActivity).showLoader(false) { }
            }
        }
    }
}
