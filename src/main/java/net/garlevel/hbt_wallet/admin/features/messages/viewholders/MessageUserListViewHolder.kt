package net.garlevel.hbt_wallet.admin.features.messages.viewholders

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.MessageUserListItemBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

/**
 * One user of an admin message group: the binding shows title, last message and unread count; the
 * count's badge and the time are set here, as MessageListViewHolder does for the user app.
 */
class MessageUserListViewHolder(
        val binding: MessageUserListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageListModel) {
        binding.viewModel = item
        binding.firstMsg = item.messageSummary?.lastMessagePreview
        binding.messageNotificationHolder.visibility = if ((item.messageSummary?.messageCount ?: 0) > 0) LinearLayout.VISIBLE else LinearLayout.GONE
        binding.messageTime.text = if (item.messageSummary?.lastMessage != null) DateTimeFormatters.formatCurrentDateLocal(DateTimeFormatters.formatDateToLocale(item.messageSummary?.lastMessage!!), DateTimeEnums.DATE_TIME) else ""
        binding.executePendingBindings()
    }
}
