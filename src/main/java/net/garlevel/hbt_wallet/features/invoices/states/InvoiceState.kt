/*
 * Holds the invoice screen's history list and loading flag as LiveData, plus the actions to
 * request a month's history and to deliver it.
 */
package net.garlevel.hbt_wallet.features.invoices.states

import androidx.lifecycle.MutableLiveData
import java.util.Date
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import org.rekotlin.Action
import org.rekotlin.StateType

class InvoiceState: StateType {
    private val _transactionHistory = MutableLiveData<List<TransactionHistoryModel>>(emptyList())
    /**
     * The reducer posts into this same object, so observers stay subscribed across updates.
     */
    val transactionHistory: MutableLiveData<List<TransactionHistoryModel>> get() = _transactionHistory

    private val _isLoading = MutableLiveData(false)
    val isLoading : MutableLiveData<Boolean> get() = _isLoading

    class Actions {
        /**
         * The default department type is 1.
         */
        class GetTransactionHistoryByType(val dateFrom: Date, val dateTo: Date, val departmentType: Int = 1): Action
        class ReturnTransactionHistory(val transactionHistory: List<TransactionHistoryModel>): Action
    }
}
