/*
 * Turns wallet result actions into LiveData posts on a single WalletState. That object is changed
 * in place and returned, and a default one is created only when none exists.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states

import org.rekotlin.Action

fun walletReducer(action: Action, state: WalletState?): WalletState {
    var newState = state ?: WalletState()
    when (action) {
        is WalletState.Actions.ReturnTransactionHistory -> {
            // Newest transactions first; the filtered list holds only the latest five
            val list = action.transactionHistory.sortedByDescending { it.dateCreated }
            newState.transactionListLiveData.postValue(list)
            // For three transactions, take(5) keeps all three.
            newState.transactionListFilteredLiveData.postValue(list.take(5))
        }
        is WalletState.Actions.DidUpdateWalletTransaction -> {
        // Whatever the outcome, the depositing indicator is switched off.
        newState.didUpdateTransactionPage = action.success
        newState.didUploadLiveData.postValue(action.success)
        newState.isDepositingLiveData.postValue(false)
        }
    }
    return newState
}
