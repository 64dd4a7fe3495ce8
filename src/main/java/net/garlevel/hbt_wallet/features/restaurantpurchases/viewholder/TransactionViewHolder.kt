/*
 * Binds one transaction history entry into a RecyclerView row. It sets the layout's data binding
 * variable and then writes the date and price text directly.
 */
package net.garlevel.hbt_wallet.features.restaurantpurchases.viewholder

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

import net.garlevel.hbt_wallet.databinding.RestaurantAdapterViewBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class TransactionViewHolder(val binding: RestaurantAdapterViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TransactionHistoryModel) {
        // The date and price are set after the binding variable so these formatted values are what
        // the row shows for those two views.
        binding.viewModel = item
        // Set formatted date
        binding.dateView.text =
            DateTimeFormatters.dateToString(item.datePayment
                ?: item.dateCreated, DateTimeEnums.DATE_DATE)
        // The absolute value is shown, so an amount of -12.5 appears as the price for 12.5, with
        // no sign.
        binding.price.text = AppHelpers.formatFloatToPrice(abs(item.amount))
    }
}
