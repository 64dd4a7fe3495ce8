/*
 * Holds the contact list header row's data binding and, on each bind, hands the
 * MessageContactModel to that layout as its viewModel.
 */
package net.garlevel.hbt_wallet.features.messaging.compose.viewholders

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.ContactItemHeaderBinding
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel

class ContactsHeaderViewHolder(val binding: ContactItemHeaderBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MessageContactModel) {
        binding.viewModel = item
    }

}
