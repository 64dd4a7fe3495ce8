/*
 * Shows a flat list of MessageListModel rows in a RecyclerView. MessageListViewHolder.bind fills
 * each row, and then the row's image is loaded from objectImageId. Tapping a row sends its adapter
 * position to the listener lambda. setMessageList swaps in a whole new list and redraws every row,
 * and a null list shows as empty.
 */
package net.garlevel.hbt_wallet.features.messaging.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.MessageListItemBinding
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.messaging.viewholders.MessageListViewHolder
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

class MessageListAdapter(
        var list: List<MessageListModel>? = emptyList(),
        val context: Context, val listener: (Int) -> Unit)
  : RecyclerView.Adapter<MessageListViewHolder>() {

  fun setMessageList(messageList: List<MessageListModel>? = emptyList()) {
    this.list = messageList
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListViewHolder {
    val binding = MessageListItemBinding.inflate(LayoutInflater.from(context), parent, false)
    return MessageListViewHolder(binding, context)
  }

  override fun getItemCount(): Int {
    // A null list counts as zero rows, so onBindViewHolder is never asked for a position in it.
    return list?.size ?: 0
  }

  override fun onBindViewHolder(holder: MessageListViewHolder, position: Int) {
    val model = list!![position]
    holder.bind(model)

    holder.binding.messageImage.loadImage(model.objectImageId, true, false, true)
    // The listener gets only the position captured at bind time, not the model, so the caller must
    // index into the same list it handed to this adapter.
    holder.binding.messageListHolder.setSafeOnClickListener {
      listener(position)
    }
  }
}
