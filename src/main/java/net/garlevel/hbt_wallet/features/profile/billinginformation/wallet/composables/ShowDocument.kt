/*
 * Receives the result of a document download. It shows a preview when a file arrived, or a short
 * toast when it is null, and then hides the activity's loader in both cases.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import android.widget.Toast
import java.io.File
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard
import net.garlevel.hbt_wallet.helpers.DocumentPreview

internal class ShowDocument(private val fragment: WalletDashboard): (File?) -> Unit {

    override fun invoke(file: File?) {
        if (file != null) {
            // requireContext throws if the fragment has been detached by the time the download
            // finishes.
            DocumentPreview(fragment.requireContext(), file).show()
        } else {
            Toast.makeText(fragment.requireActivity(), "File not available", Toast.LENGTH_SHORT).show()
        }
        // the second argument keeps its default value
        (fragment.activity as MainActivity).showLoader(false) { DismissLoader() }
    }

}
