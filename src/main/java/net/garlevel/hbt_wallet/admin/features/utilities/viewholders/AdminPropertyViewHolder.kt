package net.garlevel.hbt_wallet.admin.features.utilities.viewholders

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.AdmminPropertyItemBinding
import net.garlevel.hbt_wallet.models.user.PropertyModel

/**
 * One property of the admin's property list: the binding shows its name and SKU.
 */
class AdminPropertyViewHolder(val binding: AdmminPropertyItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PropertyModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
