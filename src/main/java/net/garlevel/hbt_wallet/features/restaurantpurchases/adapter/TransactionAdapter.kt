/*
 * Shows transaction history records in a RecyclerView, inflating one row binding per holder and
 * letting TransactionViewHolder fill it from the record at its position. A tap on a row's parent
 * view calls the selected callback with that position, so the caller looks the record up in its
 * own list.
 */
package net.garlevel.hbt_wallet.features.restaurantpurchases.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.RestaurantAdapterViewBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.restaurantpurchases.viewholder.TransactionViewHolder
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

/**
 * list is mutable and is read on every count and bind, so assigning a new list shows nothing until
 * the adapter is told to redraw.
 */
class TransactionAdapter(
    var list: List<TransactionHistoryModel> = emptyList(),
    val context: Context,
    val selected: (position: Int) -> Unit
) : RecyclerView.Adapter<TransactionViewHolder>() {

//---------------------------------------------------- Get List Size -----------------------------------
    override fun getItemCount(): Int = list.size


//------------------------------------------------ Create Transaction View Holder ----------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = RestaurantAdapterViewBinding.inflate(inflater, parent, false)

        return TransactionViewHolder(binding)
    }

//---------------------------------------------------- Pass Bindings -----------------------------------
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(list[position])

        //Clicks
        holder.binding.parentHolder.setSafeOnClickListener {
            selected(position)
        }
    }
}
