/*
 * Binds a utility group to its header card by setting the data-binding variable and writing the
 * header text to the title.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.UtilityModel
import net.garlevel.hbt_wallet.databinding.AdminUtilityHeaderViewBinding

class UtilityHeaderViewHolder(
    val binding: AdminUtilityHeaderViewBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(item: UtilityModel) {
        binding.viewModel = item
        binding.title.text = item.header
    }
}
