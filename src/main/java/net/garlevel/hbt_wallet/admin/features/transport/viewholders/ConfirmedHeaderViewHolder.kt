/*
 * Binds a section header row in the transport list, showing only the pair's String key.
 */
package net.garlevel.hbt_wallet.admin.features.transport.viewholders

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.AdminTransportConfirmedHeaderBinding
import net.garlevel.hbt_wallet.models.transport.TransportModel

class ConfirmedHeaderViewHolder(val binding: AdminTransportConfirmedHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Pair<String, List<TransportModel>>) {
        with(binding) {
            // Only item.first reaches the layout; the TransportModel list in the pair is ignored
            // here.
            viewModel = item.first
        }
    }
}
