/*
 * Receives the outcome of a file retrieval. A file is opened in a DocumentPreview, and null shows
 * a short toast. In both branches the MainActivity loader is switched off afterwards.
 */
package net.garlevel.hbt_wallet.features.voting.composables

import android.widget.Toast
import java.io.File
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.features.voting.VotingFragment
import net.garlevel.hbt_wallet.helpers.DocumentPreview

internal class FilePreviewHandler(
    private val fragment: VotingFragment
) : (File?) -> Unit {

    /**
     * The fragment must be attached when this runs, because requireContext throws otherwise.
     */
    override fun invoke(file: File?) {
        if (file != null) {
            val documentPreview = DocumentPreview(
                fragment.requireContext(),
                file
            )
            documentPreview.show()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                "File not available",
                Toast.LENGTH_SHORT
            ).show()
        }
        // The second loader argument keeps its default value.
        (fragment.activity as MainActivity).showLoader(false) { LoaderDismissedAction() }
    }

}
