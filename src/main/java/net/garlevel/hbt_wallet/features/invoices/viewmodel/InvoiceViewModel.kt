/*
 * Tracks which month and transaction type the invoice screen shows, and asks the store for that
 * month's history. It shares the store's LiveData, so posts from the reducer reach its observers.
 */
package net.garlevel.hbt_wallet.features.invoices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.Date
import net.garlevel.hbt_wallet.features.invoices.states.InvoiceState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import net.garlevel.hbt_wallet.store

class InvoiceViewModel : ViewModel(){
    private var state: InvoiceState? = store.state.invoiceState
    /**
     * If the store has no invoice state, these are new LiveData that nothing ever updates.
     */
    var transactionHistoryForMonth: MutableLiveData<List<TransactionHistoryModel>> = state?.transactionHistory ?: MutableLiveData()
    var isLoading: MutableLiveData<Boolean> = state?.isLoading ?: MutableLiveData(false)

    val currentDate = MutableLiveData<Date>(Date())

    /**
     * This stays -1 until getTransactionsByType sets it.
     */
    private var transactionType = -1
    var currentViewingDateCache = Date()

    val title = MutableLiveData("")

    fun getTransactionsByType(type: Int, date: Date) {
        state?.isLoading?.postValue(true)
        transactionType = type
        currentViewingDateCache = date
        currentDate.postValue(currentViewingDateCache)
        refreshData()
    }

    fun goForwardMonth() {
        state?.isLoading?.postValue(true)
        currentViewingDateCache = updateCalendar(1)
        currentDate.postValue(currentViewingDateCache)
        refreshData()
    }

    fun goBackwardMonth() {
        state?.isLoading?.postValue(true)
        currentViewingDateCache = updateCalendar(-1)
        currentDate.postValue(currentViewingDateCache)
        refreshData()
    }

    private fun updateCalendar(distance: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = currentDate.value
        // Calendar clamps the day to the target month's length, so January 31 plus one month gives
        // the last day of February.
        cal.add(Calendar.MONTH, distance)
        return cal.time
    }

    private fun refreshData() {
        // Any date in the month maps to that month's first and last day, so only the month
        // matters.
        store.dispatch(InvoiceState.Actions.GetTransactionHistoryByType(AppHelpers.getStartOfMonth(currentViewingDateCache), AppHelpers.getEndOfMonth(currentViewingDateCache), transactionType))
    }
}
