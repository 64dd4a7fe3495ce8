/*
 * Binds one message-list row: the model and last-message preview go to data binding, while the
 * unread badge and timestamp are set directly on views.
 */
package net.garlevel.hbt_wallet.features.messaging.viewholders

import android.content.Context
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.MessageListItemBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

class MessageListViewHolder (
        val binding: MessageListItemBinding,
        val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageListModel) {
        binding.viewModel = item
        binding.firstMsg = item.messageSummary?.lastMessagePreview
        // A null summary or null count counts as zero and hides the badge; for example, a count of
        // 3 shows it.
        binding.messageListNotification.visibility = if((item.messageSummary?.messageCount ?: 0) > 0)  LinearLayout.VISIBLE else LinearLayout.GONE
        // Empty text for a missing time keeps a recycled row from showing an older timestamp.
        binding.messageTime.text = if(item.messageSummary?.lastMessage !=null) DateTimeFormatters.formatCurrentDateLocal(DateTimeFormatters.formatDateToLocale(item.messageSummary?.lastMessage!!), DateTimeEnums.DATE_TIME) else ""

    }
}
