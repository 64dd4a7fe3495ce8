/*
 * Shows grouped MessageListModel entries, and each group holds its own nested RecyclerView that
 * lists the group's users through a new MessageListAdapter. When filter is not blank, the nested
 * adapter gets only the users whose title or last-message preview contains the filter text,
 * ignoring case. A tap on a nested row calls listener with the outer group position and the inner
 * row position.
 */
package net.garlevel.hbt_wallet.features.messaging.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.MessageListItemHeaderBinding
import net.garlevel.hbt_wallet.features.messaging.viewholders.MessageListHeaderViewHolder
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

class MessageistHeaderAadapter(
    var list: List<MessageListModel>? = emptyList(),
    var filter: String? = null,
    val context: Context, val listener: (Int, Int) -> Unit)
  : RecyclerView.Adapter<MessageListHeaderViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListHeaderViewHolder {
    val binding = MessageListItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
    return MessageListHeaderViewHolder(binding, context)
  }

  override fun getItemCount(): Int {
    return list?.size ?: 0
  }

  override fun onBindViewHolder(holder: MessageListHeaderViewHolder, position: Int) {
    val model = list!![position]
    holder.bind(model)

    // A new layout manager and adapter are made on every bind, so a recycled holder drops the rows
    // of the group it showed before.
    holder.binding.messageRecycler.layoutManager = LinearLayoutManager(context)
    // For example, filter "ann" keeps a user titled "Joanna" and a user whose preview is "Annual
    // fee". A null title or preview counts as no match. The inner position counts within the
    // filtered list, so it can differ from the index in model.users.
    holder.binding.messageRecycler.adapter = MessageListAdapter(if (filter.isNullOrBlank()) model.users else model.users?.filter {
      it.title?.contains(filter!!, ignoreCase = true) ?: false || it.messageSummary?.lastMessagePreview?.contains(
          filter!!, ignoreCase = true) ?: false
    }, context) {
      listener(position, it)
    }
  }
}
