/*
 * Binds a message-list header row by handing its MessageListModel to the data-binding layout.
 */
package net.garlevel.hbt_wallet.features.messaging.viewholders

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.MessageListItemHeaderBinding
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

class MessageListHeaderViewHolder(
        val binding: MessageListItemHeaderBinding,
        val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets only the binding variable; the layout expressions read the model's fields.
     */
    fun bind(item: MessageListModel) {
        binding.viewModel = item
    }

}
