/*
 * Builds its whole view in Compose: a gray-backed month picker above the invoice list, both driven
 * by one InvoiceViewModel. The title argument is copied into the view model when the view is
 * created. Each resume asks the view model for transactions of the TransactionType argument in the
 * month it has cached.
 */
package net.garlevel.hbt_wallet.features.invoices.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.invoices.composables.DatePickerComponent
import net.garlevel.hbt_wallet.features.invoices.composables.InvoiceComposable
import net.garlevel.hbt_wallet.features.invoices.viewmodel.InvoiceViewModel

/**
 * The destination of action_dash_to_invoices: the invoices of one department (TransactionType 9
 * Mandatory Maintenance, 10 Subscription Services, 11 Utilities) month by month, under the
 * month picker.
 */
class InvoicesFragment : BaseInputFragment() {

    /**
     * The view model is scoped to this fragment, so its title and cached month outlive a recreated
     * view.
     */
    private val viewModel: InvoiceViewModel by viewModels()

    override fun onResume() {
        // requireArguments throws if the fragment has no arguments, and getInt gives 0 when
        // TransactionType is absent.
        super.onResume()
        // Reloads the month on screen (the current month on the first visit).
        viewModel.getTransactionsByType(requireArguments().getInt("TransactionType"), viewModel.currentViewingDateCache)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing title becomes an empty string, and it is set before the content is first
        // composed.
        viewModel.title.value = requireArguments().getString("title") ?: ""
        return ComposeView(requireContext()).apply {
            setContent {
                Column {
                    // There is no bottom padding, so the picker sits directly on top of the
                    // invoice list.
                    Box(modifier = Modifier
                        .background(colorResource(id = R.color.gray100))
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp)) {
                        DatePickerComponent(viewModel)
                    }
                    InvoiceComposable(this@InvoicesFragment, viewModel)
                }
            }
        }
    }
}
