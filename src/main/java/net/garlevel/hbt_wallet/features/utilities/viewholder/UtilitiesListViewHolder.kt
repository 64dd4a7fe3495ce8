/*
 * Fills one utility-payment row of a RecyclerView from a transaction record, setting the binding's
 * view model plus the date, meter-reading and amount texts.
 */
package net.garlevel.hbt_wallet.features.utilities.viewholder

import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.UtilitiesAdapterItemBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import kotlin.math.abs

class UtilitiesListViewHolder(val binding: UtilitiesAdapterItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TransactionHistoryModel) {

        binding.apply {

            viewModel = item

            // Uses the payment date when present and falls back to the creation date, so unpaid
            // entries still show a date.
            dateView.text = DateTimeFormatters.dateToString(
                date = item.datePayment ?: item.dateCreated,
                format = DateTimeEnums.DATE_DATE
            )

            description.text = "Meter Reading: " + item.reading

            // The absolute value makes negative amounts print as positive prices.
            price.text = AppHelpers.formatFloatToPrice(abs(item.amount))
        }
    }
}
