/*
 * Shows a list of groups, each a pair of a key and its trips. Each row binds its pair to the
 * header holder and fills that row's inner recycler with a TransportListAdapter over the group's
 * trips. A tap on any inner trip is passed out through itemCallback, so whoever owns this adapter
 * handles selection for all groups.
 */
package net.garlevel.hbt_wallet.admin.features.transport.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.admin.features.transport.viewholders.ConfirmedHeaderViewHolder
import net.garlevel.hbt_wallet.databinding.AdminTransportConfirmedHeaderBinding
import net.garlevel.hbt_wallet.features.transport.controllers.list.adapters.TransportListAdapter
import net.garlevel.hbt_wallet.models.transport.TransportModel

class ConfirmedHeaderAdapter(
    var list : List<Pair<String, List<TransportModel>>> = emptyList(),
    val context: Context,
    val itemCallback : (TransportModel) -> Unit
) : RecyclerView.Adapter<ConfirmedHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmedHeaderViewHolder {
        return ConfirmedHeaderViewHolder(AdminTransportConfirmedHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ConfirmedHeaderViewHolder, position: Int) {
        val listItem = list[position]
        holder.bind(listItem)

        // Holders are recycled, so the inner recycler is reset on each bind: a fresh layout
        // manager and adapter replace whatever the previous group left.
        holder.binding.recycler.layoutManager = LinearLayoutManager(context)
        // The check keeps a rebound holder from stacking one more divider on every bind.
        if (holder.binding.recycler.itemDecorationCount == 0) {
            holder.binding.recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        holder.binding.recycler.adapter =
            TransportListAdapter(
                list = listItem.second,
                context = context
            ) {
                itemCallback(listItem.second[listItem.second.indexOf(it)])
            }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
