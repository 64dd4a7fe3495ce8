/*
 * Binds a list of transaction history items to RecyclerView rows and reports row clicks to a
 * caller-supplied callback.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.WalletTransactionHistoryViewBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.viewholders.WalletTransactionHistoryViewHolder
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

/**
 * list is mutable, but assigning a new one redraws nothing unless the caller also notifies the
 * adapter.
 */
class WalletTransactionHistoryAdapter(
    var list: List<TransactionHistoryModel> = emptyList(),
    val context: Context,
    val selected: (selectedId: Int) -> Unit
) :
    RecyclerView.Adapter<WalletTransactionHistoryViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletTransactionHistoryViewHolder {
        val binding = WalletTransactionHistoryViewBinding.inflate(
            LayoutInflater.from(context), parent,
            false
        )
        return WalletTransactionHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WalletTransactionHistoryViewHolder, position: Int) {
        holder.bind(list[position])

        holder.binding.transactionHolder.setSafeOnClickListener {
            // The callback gets the row's position in list as it stood at bind time. For example,
            // tapping the third row sends 2.
            selected(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
