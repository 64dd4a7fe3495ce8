/*
 * Binds one purchase approval to a RecyclerView row. The whole model goes to the data-binding
 * variable, while the date and price text are formatted here.
 */
package net.garlevel.hbt_wallet.features.preapproval.viewholder

import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.PreApprovalAdapterItemBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalModel

class PreApprovalViewHolder(val binding: PreApprovalAdapterItemBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * Binds the [item] to the views of the [binding]
         */
        fun bind(item: PurchaseApprovalModel) {

            binding.viewModel = item

            binding.dateView.text = DateTimeFormatters.dateToString(item.purchaseOrderDate, DateTimeEnums.DATE_DATE)

            // Shows the currency symbol, then a space, then the amount in its string form.
            binding.price.text = item.currency.symbol + " " + item.amount

        }
    }
