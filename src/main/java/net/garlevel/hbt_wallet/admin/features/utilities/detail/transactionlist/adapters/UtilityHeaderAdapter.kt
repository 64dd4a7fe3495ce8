/*
 * Renders one header card per utility group, and each card holds a nested list of that group's
 * transactions built by UtilityChildAdapter. A tap on a header's add button reports the header
 * index through addNew. Child edit or delete taps become ChildEditDelete.action calls that carry
 * both the header and the child index.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.UtilityModel
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.viewholders.UtilityHeaderViewHolder
import net.garlevel.hbt_wallet.databinding.AdminUtilityHeaderViewBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener

class UtilityHeaderAdapter(
    var list: List<UtilityModel> = emptyList(),
    val context: Context,
    val addNew: (Int) -> Unit,
    var listener: ChildEditDelete? = null
) : RecyclerView.Adapter<UtilityHeaderViewHolder>() {


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilityHeaderViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = AdminUtilityHeaderViewBinding.inflate(inflater, parent, false)
        return UtilityHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UtilityHeaderViewHolder, position: Int) {
        val itemPosition = list[position]
        holder.bind(itemPosition)
        holder.binding.addNewBtn.setSafeOnClickListener { addNew(position) }
        holder.binding.recycler.layoutManager = LinearLayoutManager(context)
        // Each bind builds a new child adapter. A delete tap on child 3 under header 1 arrives as
        // action(1, 3, false), and nothing happens while listener is null.
        holder.binding.recycler.adapter = UtilityChildAdapter(itemPosition.itemList,context){ isEdit, child ->
            listener?.action(position,child,isEdit = isEdit)
        }
    }

}
