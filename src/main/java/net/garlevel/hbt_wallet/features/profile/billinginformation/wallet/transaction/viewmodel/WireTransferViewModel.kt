/*
 * Loads the current calendar year's transaction history through the store and filters it by
 * payment type for display. When the wallet state exists, transfers and transfersFiltered are the
 * same state LiveData, so posting a filtered list also changes what transfers holds.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.WalletState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class WireTransferViewModel : ViewModel() {

    val state = store.state.walletState
    val transfers = state?.transactionListLiveData ?: MutableLiveData<List<TransactionHistoryModel>>()
    val transfersFiltered =  state?.transactionListLiveData ?: MutableLiveData<List<TransactionHistoryModel>>()
    var transfersCache = listOf<TransactionHistoryModel>()
    val paymentType = MutableLiveData<Int?>(null)

    fun updateData() {
        // Asks for the span from getStartOfYear to getEndOfYear of today, with no type filter, an
        // empty current list and no full refresh.
        store.dispatch(
            WalletState.Actions.GetTransactionHistoryByType(
                currentList = listOf(),
                dateFrom = AppHelpers.getStartOfYear(Date()),
                dateTo = AppHelpers.getEndOfYear(Date()),
                paymentType = null,
                isFullRefresh = false
            )
        )
    }

    fun updateFilters(type: Int? = null) {
        transfersCache = transfers.value ?: listOf()
         // Only 2 and 3 narrow the list. Null or any other type posts the whole cached list.
         when (type) {
             3 -> transfersFiltered.postValue(transfersCache.filter { x -> x.paymentType == 3 })
             2 -> transfersFiltered.postValue(transfersCache.filter { x -> x.paymentType == 2 })
             else ->  transfersFiltered.postValue(transfersCache)
         }

    }

}
