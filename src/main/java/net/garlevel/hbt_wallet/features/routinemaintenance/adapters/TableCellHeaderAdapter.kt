/*
 * Shows a two-level table: each top-level row gets a header cell, and each header cell holds a
 * nested vertical RecyclerView of that row's children. The nested lists go through
 * TableCellAdapter. The outer list is mutable and can be emptied in place through clearData.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.TableCellHeaderViewBinding
import net.garlevel.hbt_wallet.features.routinemaintenance.viewholders.TableCellHeaderViewHolder
import net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel

class TableCellHeaderAdapter(
    var list: MutableList<RoutineMaintenanceModel> = mutableListOf(),
    val context: Context
) : RecyclerView.Adapter<TableCellHeaderViewHolder>() {

    /**
     * This empties the same list object that was passed in, so the caller's reference is cleared
     * too.
     */
    fun clearData() {
        this.list.clear()
        // Without this, the RecyclerView would keep drawing the old rows and could bind stale
        // positions.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableCellHeaderViewHolder {
        val binding = TableCellHeaderViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return TableCellHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TableCellHeaderViewHolder, position: Int) {
        val row = this.list[position]
        holder.bind(row)
        // Each header row hosts a nested list of its child rows
        holder.binding.recycler.layoutManager = LinearLayoutManager(this.context)
        // A new adapter and layout manager are made on every bind, so a recycled holder never
        // keeps the previous row's children.
        holder.binding.recycler.adapter = TableCellAdapter(row.children, this.context)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
