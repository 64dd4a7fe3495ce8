/*
 * Renders one group's transaction history rows in a nested list and reports edit or delete taps to
 * a lambda as (isEdit, row index). Each row is bound through UtilityChildViewHolder. Assigning a
 * new list does not notify the adapter, so the new rows appear only after a refresh.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.viewholders.UtilityChildViewHolder
import net.garlevel.hbt_wallet.databinding.AdminUtilityChildViewBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class UtilityChildAdapter(
    var list: List<TransactionHistoryModel> = emptyList(),
    val context: Context,
    val listener: (Boolean, Int) -> Unit
) : RecyclerView.Adapter<UtilityChildViewHolder>() {


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilityChildViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = AdminUtilityChildViewBinding.inflate(inflater, parent, false)
        return UtilityChildViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UtilityChildViewHolder, position: Int) {
        holder.bind(list[position])
        // Each lambda keeps the index from bind time. With three rows, only row 2 shows the
        // buttons, so its edit tap calls listener(true, 2) and its delete tap calls
        // listener(false, 2).
        holder.binding.edit.setSafeOnClickListener { listener(true,position) }
        holder.binding.delete.setSafeOnClickListener { listener(false,position) }
        // Edit/delete actions are shown only on the last item
        holder.binding.editDeleteHolder.visibility = if (position == list.size-1) View.VISIBLE else View.GONE
    }

}
