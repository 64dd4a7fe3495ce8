/*
 * Binds a list of strings to rows, one row per entry, each inflated from
 * TermsConditionsItemBinding and filled by the view holder. The list is mutable so its owner can
 * replace it and then notify.
 */
package net.garlevel.hbt_wallet.features.transport.components.tccomponent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.databinding.TermsConditionsItemBinding
import net.garlevel.hbt_wallet.features.transport.components.tccomponent.viewholder.TermsConditionsViewHolder

class TermsConditionsAdapter(
    var list: List<String> = emptyList(),
    val context: Context
) : RecyclerView.Adapter<TermsConditionsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsConditionsViewHolder {
        // The constructor's context supplies the inflater. Passing false leaves attaching the row
        // to the RecyclerView.
        val binding = TermsConditionsItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TermsConditionsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TermsConditionsViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size


}
