/*
 * Holds one contact row's data binding; bind passes the MessageContactModel to the layout's
 * viewModel variable, which then drives what the row shows.
 */
package net.garlevel.hbt_wallet.features.messaging.compose.viewholders

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.ContactItemViewBinding
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel

class ContactsViewHolder(val binding: ContactItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MessageContactModel) {
        binding.viewModel = item
    }

}
