/*
 * Click handler for a transaction row. A document id takes priority and starts a download whose
 * result goes to ShowDocument. While it runs, a loader is shown that can be cancelled through
 * CancelDocumentLoad. Only rows without a document and with payment type 3 navigate to the detail
 * screen, and other rows do nothing.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

// Shows the document if available, otherwise navigates to the detail page for payment type 3
internal class TransactionClick(private val item: TransactionHistoryModel,
                                private val fragment: WalletDashboard): () -> Unit {

    override fun invoke() {
        if (item.documentId != null) {
            val documentRetriever = ViewDocumentHelper(fragment.requireContext())
            (fragment.activity as MainActivity).showLoader(true, true, CancelDocumentLoad(documentRetriever))
            // The same helper given to the loader's cancel action performs the download, so
            // cancelling reaches this very call.
            documentRetriever.getDocumentResponse(item.documentId, ShowDocument(fragment))
        }
        else if (item.paymentType == 3) {
            val gson = Gson()
            // The whole transaction travels as JSON under the key "transaction" for the detail
            // screen to read back.
            val bundle = bundleOf(
                "transaction" to gson.toJson(item)
            )
            fragment.findNavController().navigate(R.id.action_wallet_transfer_history_to_transfer_history_detail, bundle)
        }
    }

}
