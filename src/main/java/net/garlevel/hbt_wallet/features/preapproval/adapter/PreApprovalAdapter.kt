/*
 * Binds PurchaseApprovalModel entries into RecyclerView rows. onCreateViewHolder inflates the item
 * binding without attaching it to the parent, and onBindViewHolder passes each item to the holder
 * and sends its purchaseOrderId to selected on tap.
 */
package net.garlevel.hbt_wallet.features.preapproval.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.PreApprovalAdapterItemBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.preapproval.viewholder.PreApprovalViewHolder
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalModel

class PreApprovalAdapter(
    var list: List<PurchaseApprovalModel> = emptyList(),
    val context: Context,
    val selected: (String) -> Unit,
) : RecyclerView.Adapter<PreApprovalViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreApprovalViewHolder =
        PreApprovalViewHolder(
            PreApprovalAdapterItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false,
            ),
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PreApprovalViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)

        // The listener is replaced on every bind, so a recycled holder reports the id of the item
        // it shows now, not the item it was created for.
        holder.binding.parentHolder.setSafeOnClickListener {
            selected(item.purchaseOrderId)
        }
    }
}
