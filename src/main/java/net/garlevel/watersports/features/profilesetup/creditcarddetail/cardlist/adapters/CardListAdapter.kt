/*
 * Shows a nullable list of CreditCardModel as RecyclerView rows, inflating each row's binding with
 * the given context and handing the model to CardListViewHolder. A null list shows no rows,
 * because getItemCount returns 0 and onBindViewHolder is then never called.
 */
package net.garlevel.watersports.features.profilesetup.creditcarddetail.cardlist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.CreditCardListItemBinding
import net.garlevel.hbt_wallet.models.payments.CreditCardModel
import net.garlevel.watersports.features.profilesetup.creditcarddetail.cardlist.viewholders.CardListViewHolder

class CardListAdapter(val list: List<CreditCardModel>? = emptyList(), val context: Context):  RecyclerView.Adapter<CardListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardListViewHolder {
        val binding = CreditCardListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CardListViewHolder(binding)
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: CardListViewHolder, position: Int) {
        holder.bind(list!![position])
        // Titles are one-based, so the row at position 0 reads Credit Card 1.
        holder.binding.cardTitle.text = "Credit Card ${(position + 1)}"
    }
}
