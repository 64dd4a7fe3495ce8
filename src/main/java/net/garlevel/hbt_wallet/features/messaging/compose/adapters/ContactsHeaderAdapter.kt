/*
 * Shows contact groups as rows that each hold a nested RecyclerView. Binding a group row gives its
 * holder the group model, then fills the inner list with a new ContactsAdapter over that group's
 * subDepartments. A tap inside reaches the outer listener as two indices: the group position and
 * the item position within the group.
 */
package net.garlevel.hbt_wallet.features.messaging.compose.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.ContactItemHeaderBinding
import net.garlevel.hbt_wallet.features.messaging.compose.viewholders.ContactsHeaderViewHolder
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel

class ContactsHeaderAdapter(
    val list: List<MessageContactModel>? = listOf(),
    val context: Context,
    val listener: ((Int, Int) -> Unit)
) :
    RecyclerView.Adapter<ContactsHeaderViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactsHeaderViewHolder {
        val view = ContactItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        return ContactsHeaderViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ContactsHeaderViewHolder, position: Int) {
        val model = list!![position]
        holder.bind(model)
        holder.binding.messageRecycler.apply {
            layoutManager = LinearLayoutManager(this@ContactsHeaderAdapter.context)
            // A new layout manager and adapter are created on every bind, so a recycled row always
            // shows the current group's items. For example, tapping the third item of the second
            // group calls listener(1, 2).
            adapter = ContactsAdapter(model.subDepartments, this@ContactsHeaderAdapter.context) {
                listener(position, it)
            }
        }

    }
}
