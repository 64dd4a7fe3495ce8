/*
 * Feeds a RecyclerView with transport models, using one of two row layouts chosen by status.
 * getItemViewType maps each model to PENDING_CONFIRMED or COMPLETED, onCreateViewHolder inflates
 * the matching binding and holder, and onBindViewHolder passes the model and a click callback to
 * that holder. The list is read directly on every call, so after replacing it the caller must
 * notify the adapter before the rows refresh.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.list.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.TransportListCompletedItemBinding
import net.garlevel.hbt_wallet.databinding.TransportListViewItemBinding
import net.garlevel.hbt_wallet.features.transport.controllers.list.viewholders.BaseViewHolder
import net.garlevel.hbt_wallet.features.transport.controllers.list.viewholders.TransportListCompletedViewHolder
import net.garlevel.hbt_wallet.features.transport.controllers.list.viewholders.TransportListViewHolder
import net.garlevel.hbt_wallet.models.transport.TransportModel

class TransportListAdapter(
    var list: List<TransportModel> = listOf(),
    val context: Context,
    val listener: (TransportModel) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
         * need to differ.
         */
        const val PENDING_CONFIRMED = 0
        const val COMPLETED = 1
    }

    override fun getItemId(position: Int): Long {
        // Equal models share a hashCode, so they get the same id.
        return list[position].hashCode().toLong()
    }

    // Pending (1) and confirmed (2) transports share one layout, everything else is completed
    override fun getItemViewType(position: Int): Int {
       // For example, status 3 or any other value besides 1 and 2 gives COMPLETED.
       return if (list[position].status == 1 || list[position].status == 2) {
           PENDING_CONFIRMED
       } else COMPLETED
    }

    // Inflates the row layout from xml when needed
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        val holder_view : BaseViewHolder<TransportModel>
        when (viewType) {
            PENDING_CONFIRMED -> {
                val itemBinding =
                    TransportListViewItemBinding.inflate(LayoutInflater.from(context), parent, false)
                holder_view = TransportListViewHolder(itemBinding)
            }
            COMPLETED -> {
                val itemBinding =
                    TransportListCompletedItemBinding.inflate(LayoutInflater.from(context), parent, false)
                holder_view = TransportListCompletedViewHolder(itemBinding)
            }
            else -> {
                val itemBinding =
                    TransportListViewItemBinding.inflate(LayoutInflater.from(context), parent, false)
                holder_view = TransportListViewHolder(itemBinding)
            }
        }
        return holder_view
    }

    // Binds each transport in the list to a view
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
       val model = list[position]
 (holder as BaseViewHolder<TransportModel>).bind(model) { listener.invoke(model) }
    }

    // Return the size of the transport list (invoked by the layout manager)
    override fun getItemCount(): Int {
        return list.size
    }
}
