/*
 * Shows a list of message contacts in a RecyclerView. Each row inflates a contact item binding,
 * loads the contact's image, and hands the model to the view holder. A tap reports the row's
 * position, not the model, to the listener, so the caller must look the item up in the same list.
 */
package net.garlevel.hbt_wallet.features.messaging.compose.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.ContactItemViewBinding
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.messaging.compose.viewholders.ContactsViewHolder
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel

class ContactsAdapter( val list: List<MessageContactModel>? = listOf(),
                       val context: Context,
                       val listener: ((Int) -> Unit)) :
    RecyclerView.Adapter<ContactsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsViewHolder {
        val view = ContactItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ContactsViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list is shown as empty, with zero rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ContactsViewHolder, position: Int) {
        // The non-null assertion holds because getItemCount returns 0 for a null list, so
        // RecyclerView never asks to bind a position.
        val model = list!![position]
        holder.binding.messageImage.apply {
            loadImage(model.objectImageId, true, false, true)
        }
        holder.bind(model)
        holder.binding.messageListHolder.setSafeOnClickListener {
            // The position captured at bind time is passed, so each row reports the index it was
            // bound with.
            listener(position)
        }
    }
}
