/*
 * Generic holder contract: bind an item and optional date label, reporting taps through a
 * three-argument callback.
 */
package net.garlevel.hbt_wallet.features.messaging.detail.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T, D> (itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item:T, date: D?=null, callback: (d: D?, dateTimeCreated: D?, type: Int?) -> Unit)
}
