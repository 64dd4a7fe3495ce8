/*
 * Holds one row's binding, and bind stores the raw string as the binding's viewModel and shows it
 * with a leading dash, so "Cancel" becomes "-Cancel".
 */
package net.garlevel.hbt_wallet.features.transport.components.tccomponent.viewholder

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.TermsConditionsItemBinding

class TermsConditionsViewHolder(val binding: TermsConditionsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: String) {
        binding.viewModel = item
        binding.valueHolder.text = buildString {
            append("-")
            append(item)
        }

    }
}
