/*
 * Supplies a RecyclerView with one row per MessageListModel, inflating a
 * MessageUserListItemBinding for each holder and filling it on bind. A null list shows as zero
 * rows. A row tap passes only its adapter position to the listener lambda, so the caller decides
 * what the tap does.
 */
package net.garlevel.hbt_wallet.admin.features.messages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.admin.features.messages.viewholders.MessageUserListViewHolder
import net.garlevel.hbt_wallet.databinding.MessageUserListItemBinding
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

class MessageUserListAdapter(var list: List<MessageListModel>? = listOf(), val context: Context, val listener: (i: Int) -> Unit) : RecyclerView.Adapter<MessageUserListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageUserListViewHolder {
        val messageItemBinding = MessageUserListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MessageUserListViewHolder(messageItemBinding)
    }

    override fun getItemCount(): Int {
        if (list != null) {
            return list!!.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: MessageUserListViewHolder, position: Int) {
        val model = list!![position]
        // The placeholder goes in first so that a recycled holder never keeps the previous row's
        // avatar when objectImageId is null or while the new image loads.
        holder.binding.messageImage.setImageDrawable(context.resources.getDrawable(R.drawable.img_placeholder_avatar))
        if (model.objectImageId != null) {
            holder.binding.messageImage.loadImage(model.objectImageId, true)
        }
        holder.bind(model)
        holder.binding.messageListHolder.setSafeOnClickListener {
            // The position is captured at bind time and is meant as an index into the same list
            // this adapter was built with.
            listener(position)
        }
    }
}
