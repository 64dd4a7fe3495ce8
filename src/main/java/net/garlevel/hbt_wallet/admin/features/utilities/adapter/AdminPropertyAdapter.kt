/*
 * Shows PropertyModel rows in a RecyclerView and reports a tapped row by passing its index to the
 * selected callback.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.admin.features.utilities.viewholders.AdminPropertyViewHolder
import net.garlevel.hbt_wallet.databinding.AdmminPropertyItemBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.models.user.PropertyModel

class AdminPropertyAdapter(
    var list: List<PropertyModel> = emptyList(),
    val context: Context,
    val selected: (Int) -> Unit
) :
    RecyclerView.Adapter<AdminPropertyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminPropertyViewHolder {
        // Inflates with the adapter's own context; attachToParent is false because RecyclerView
        // attaches the row view itself.
        val binding = AdmminPropertyItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return AdminPropertyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdminPropertyViewHolder, position: Int) {
        holder.bind(list[position])

        val parent = holder.binding.parent
        parent.setSafeOnClickListener {
            // The index is the position captured when the row was bound, so the caller should read
            // it against this same list.
            selected.invoke(position)
        }
    }

    /**
     * list is a var, so after replacing it the caller must notify the adapter for the new count to
     * show.
     */
    override fun getItemCount(): Int = list.size
}
