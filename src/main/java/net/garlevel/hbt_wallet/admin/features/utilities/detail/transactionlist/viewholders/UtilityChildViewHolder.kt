/*
 * Fills one transaction row with the payment date in short-month form, a title built from the
 * meter reading, and the amount as a price string.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.AdminUtilityChildViewBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class UtilityChildViewHolder(
    val binding: AdminUtilityChildViewBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(item: TransactionHistoryModel) {
        binding.viewModel = item
        binding.date.text = DateTimeFormatters.formatCurrentDate(item.datePayment,DateTimeEnums.DATE_SHORT_MONTH)
        // The concatenation puts the reading's toString form after the fixed prefix.
        binding.title.text = "Meter Reading " + item.reading
        binding.cost.text = AppHelpers.formatFloatToPrice(item.amount)
    }
}
