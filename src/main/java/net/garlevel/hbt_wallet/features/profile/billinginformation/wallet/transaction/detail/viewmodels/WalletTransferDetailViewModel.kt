/*
 * Holds the transaction and file picked on a transfer detail screen and sends both to the global
 * store as a wallet transaction update, while exposing the wallet state's deposit and upload
 * flags, or local stand-alone ones when there is no wallet state.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.detail.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.File

import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.WalletState
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class WalletTransferDetailViewModel : ViewModel() {

    val state = store.state.walletState
    val transaction = MutableLiveData<TransactionHistoryModel>()
    val file = MutableLiveData<File>()
    val isDepositing: MutableLiveData<Boolean> = state?.isDepositingLiveData ?: MutableLiveData(false)
    val didUpload = state?.didUploadLiveData ?: MutableLiveData<Boolean>()

    fun updateWalletTransaction() {
       // Both file and transaction (with a transactionId) must be set before this call, or the !!
       // throws a NullPointerException before anything is dispatched.
       val pop =  file.value!!
       val transactionId = transaction.value?.transactionId!!
        store.dispatch(
            WalletState.Actions.UpdateWalletTransaction(pop,transactionId)
        )
    }

    fun clearData(){
        state?.didUploadLiveData?.postValue(null)
    }
}
