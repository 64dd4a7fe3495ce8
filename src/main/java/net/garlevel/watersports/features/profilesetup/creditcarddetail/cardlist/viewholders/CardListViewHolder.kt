/*
 * Holds one credit card row's generated binding and sets each bound CreditCardModel as its
 * viewModel variable for the layout to read.
 */
package net.garlevel.watersports.features.profilesetup.creditcarddetail.cardlist.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.CreditCardListItemBinding
import net.garlevel.hbt_wallet.models.payments.CreditCardModel

class CardListViewHolder(val binding: CreditCardListItemBinding): RecyclerView.ViewHolder(binding.root){

    fun bind(item: CreditCardModel){
        this.binding.viewModel = item;
    }
}
