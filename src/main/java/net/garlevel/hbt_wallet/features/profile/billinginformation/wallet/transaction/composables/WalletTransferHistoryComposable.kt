/*
 * Renders the wallet's transfer history as a scrollable list and opens each entry's document or
 * detail screen when tapped. Transfers and the selected payment type come from LiveData on the
 * view model, so the list recomposes whenever either changes. A tap on an entry with a document id
 * shows a cancellable loader while the helper downloads the file, then previews it or shows a
 * toast. Entries without a document but with payment type 3 go to the detail screen instead, and
 * other entries do nothing on tap.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.composables

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import java.io.File
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.DataView
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.WireTransferHistory
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.viewmodel.WireTransferViewModel
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

@Composable
fun WalletTransferHistoryComposable(fragment: WireTransferHistory, viewModel: WireTransferViewModel) {
    // The empty-list initial value keeps the state non-null before the first emission, so the
    // filter and the empty check below never see a missing list.
    val transactionList = viewModel.transfersFiltered.observeAsState(listOf())
    // No initial value is given, so this is null until the view model emits; a null type fails
    // both comparisons below and the unfiltered list is shown.
    val paymentType = viewModel.paymentType.observeAsState()

    MaterialTheme {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.gray100)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp, 16.dp, 16.dp, 0.dp)
                ) {
                    // Payment types 2 and 3 only show their own transfers
                    val list: List<TransactionHistoryModel>? = if ((paymentType.value == 2) || (paymentType.value == 3)
                    ) {
                        // For example, with paymentType 2 and transfers of types 1, 2 and 3, only
                        // the type-2 transfers remain.
                        transactionList.value.filter { it.paymentType == paymentType.value }
                    } else transactionList.value

                    // A null or empty list renders the single empty-list row.
                    if (!list.isNullOrEmpty()) {
                        // Each model becomes one DataView row, and the trailing lambda passed to
                        // it is that row's click handler.
                        itemsIndexed(list) { index: Int, model: TransactionHistoryModel ->
                            DataView(
                                item = model
                            ) {
                                // on click
                                if (model.documentId != null) {
                                    // A new helper is made for each tap, so the cancel action
                                    // handed to the loader cancels only this tap's request.
                                    val viewDocumentHelper = ViewDocumentHelper(fragment.requireContext())
                                    (fragment.activity as MainActivity).showLoader(
                                        shouldShow = true,
                                        isCancellable = true
                                    ) { viewDocumentHelper.cancelCall() }
                                    // The callback hides the loader on both outcomes; a path that
                                    // skips it leaves the loader shown.
                                    viewDocumentHelper.getDocumentResponse(
                                        documentId = model.documentId,
                                        callback = { file: File? ->
                                            if (file != null) {
                                                // The download result goes straight into a preview
                                                // built on the fragment's context.
                                                val documentPreview = DocumentPreview(fragment.requireContext(), file)
                                                documentPreview.show()
                                            } else {
                                                // A null file, whatever the cause, gives this same
                                                // short message.
                                                Toast.makeText(
                                                    fragment.requireActivity(),
                                                    "File not available",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                            (fragment.activity as MainActivity)
                                                .showLoader(false) {}
                                        }
                                    )

                                } else if (model.paymentType == 3) {
                                    // A document id takes precedence, so a type-3 transfer that
                                    // has a document opens the document rather than this detail
                                    // screen.
                                    val gson = Gson()
                                    // The detail screen receives the whole model as a JSON string
                                    // under the "transaction" key and must parse it back into the
                                    // same model type.
                                    val bundle = bundleOf("transaction" to gson.toJson(model))

                                    // Navigation uses the fragment's controller, so the fragment
                                    // must still be attached to its navigation host when the row
                                    // is tapped.
                                    fragment.findNavController()
                                        .navigate(R.id.action_wallet_transfer_history_to_transfer_history_detail, bundle)
                                }

                            }
                        }
                    } else {
                        // This row takes the place of the whole list, so the empty state shows no
                        // list items.
                        item(content = WalletTransferHistoryComposableSingletons.noTransactionsRow)
                    }
                }
            }
        }
    }
}
