package net.garlevel.hbt_wallet.features.profile.billinginformation.viewholders

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.BillingDetailCreditCardViewBinding
import net.garlevel.hbt_wallet.models.payments.CreditCardModel

class CreditCardItemViewHolder(val binding: BillingDetailCreditCardViewBinding): RecyclerView.ViewHolder(binding.root) {

	fun bind(item: CreditCardModel) {
		binding.viewModel = item
		// A null isDefault unchecks it. Setting it on every bind keeps a recycled row from showing
		// an earlier card's state; the earlier card's listener is dropped first so that it does not fire.
		binding.setDefaultPayment.setOnCheckedChangeListener(null)
		binding.setDefaultPayment.isChecked = item.isDefault ?: false
	}
}
