/*
 * Shows a flat list of maintenance rows in a RecyclerView, one inflated table-cell binding per
 * row. Each view holder fills itself from the model at its position, and the item count comes from
 * the list size.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.TableCellBinding
import net.garlevel.hbt_wallet.features.routinemaintenance.viewholders.TableCellViewHolder
import net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel

class TableCellAdapter(
    var list: List<RoutineMaintenanceModel> = emptyList(),
    val context: Context
) : RecyclerView.Adapter<TableCellViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableCellViewHolder {
        // Passing false lets the RecyclerView attach the view itself.
        val binding = TableCellBinding.inflate(LayoutInflater.from(context), parent, false)
        return TableCellViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TableCellViewHolder, position: Int) {
        // The list can be replaced but is not tracked, so the caller must notify after swapping
        // it.
        val row = this.list[position]
        holder.bind(row)
    }

    override fun getItemCount(): Int {
        return this.list.size
    }
}
