/*
 * Common row type, so the adapter can bind any holder with an item and a click callback.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.list.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, listener : () -> Unit)
}
