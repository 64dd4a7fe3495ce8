/*
 * Holds the wallet state for a ReKotlin store, with transaction lists, payment type, balances and
 * version counters as constructor fields, MutableLiveData fields that expose values to observers,
 * and nested Action classes that carry requests and results through the store.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states

import androidx.lifecycle.MutableLiveData
import java.io.File
import net.garlevel.hbt_wallet.models.WalletModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import org.rekotlin.Action
import org.rekotlin.StateType

data class WalletState(

    var transactionVersion: Int = 0,

    var paymentType : Int? = null,

    var walletBalances: WalletModel? = null,

    var transactionList: List<TransactionHistoryModel> =  emptyList(),

    var transactionListFiltered: List<TransactionHistoryModel> = emptyList(),

    var updateTransactionVersion : Int = 0,

    var didUpdateTransactionPage : Boolean = false

    ) : StateType {

    /**
     * Because these LiveData fields are declared in the class body, they are left out of equals,
     * hashCode, toString and copy, so each copy() builds new, empty MutableLiveData instances.
     */
    val transactionListLiveData = MutableLiveData<List<TransactionHistoryModel>>()
    val transactionListFilteredLiveData = MutableLiveData<List<TransactionHistoryModel>>()
    val paymentTypeLiveData = MutableLiveData<Int?>()
    val walletBalanceLiveData = MutableLiveData<WalletModel>()
    val didUploadLiveData = MutableLiveData<Boolean>()
    val isDepositingLiveData = MutableLiveData<Boolean>()

    class Actions {

        // Only the date range is required: unless given, currentList is empty, paymentType is null
        // and isFullRefresh is false.
        class GetTransactionHistoryByType(val currentList : List<TransactionHistoryModel> = emptyList(), val dateFrom: java.util.Date, val dateTo : java.util.Date, val paymentType : Int? = null, val isFullRefresh : Boolean = false) :
            Action

        class ReturnTransactionHistory(val transactionHistory : List<TransactionHistoryModel> ,val paymentType : Int? = null) :
            Action

        class UpdateWalletTransaction(val file: File, val transactionId : Int) :
            Action

        class DidUpdateWalletTransaction(val success: Boolean) :
            Action
    }
}
