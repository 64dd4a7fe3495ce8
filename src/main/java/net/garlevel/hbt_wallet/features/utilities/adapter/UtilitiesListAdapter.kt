/*
 * Feeds transaction history entries into a RecyclerView, inflating one item binding per row and
 * letting the view holder fill it from the matching entry. A tap on a row's parent view reports
 * that row's position through the selected callback. Callers that replace list must notify the
 * adapter themselves.
 */
package net.garlevel.hbt_wallet.features.utilities.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.UtilitiesAdapterItemBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.utilities.viewholder.UtilitiesListViewHolder
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class UtilitiesListAdapter(var list: List<TransactionHistoryModel> = listOf(), val context: Context, val selected:(position:Int)->Unit):
    RecyclerView.Adapter<UtilitiesListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilitiesListViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = UtilitiesAdapterItemBinding.inflate(inflater, parent, false)
        return UtilitiesListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UtilitiesListViewHolder, position: Int) {
        holder.bind(list[position])
        holder.binding.parentHolder.setSafeOnClickListener {
            // Passes the index into list, so the callback can look up list[position] for the
            // tapped row.
            selected(position)
        }
    }

    override fun getItemCount() = list.size
}
