/*
 * Exposes wallet screen data by reusing the LiveData objects held in the global store's user and
 * wallet states, falling back to new, unconnected LiveData when a state is null. Observers of this
 * view model therefore see whatever those states post into the shared instances. requestData
 * dispatches the profile, balance and transaction history requests.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.states.WalletState
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.WalletModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

class WalletViewModel: ViewModel() {

    /**
     * Both states are read once at construction, so a later replacement of the store's state
     * objects is not picked up here.
     */
    private var userState: UserState? = store.state.userState
    private var walletState: WalletState? = store.state.walletState

    /**
     * When userState is null this LiveData is fed only by updateUserObject.
     */
    val userLiveData: MutableLiveData<AdjustedUserModel> = userState?.userLiveData ?: MutableLiveData()
    val walletBalanceLiveData: MutableLiveData<WalletModel> = userState?.userWalletLiveData ?: MutableLiveData()
    val transactionLiveData: MutableLiveData<List<TransactionHistoryModel>> = walletState?.transactionListLiveData ?: MutableLiveData()
    val recentTransactionLiveData: MutableLiveData<List<TransactionHistoryModel>> = walletState?.transactionListFilteredLiveData ?: MutableLiveData()

    var menuList: MutableLiveData<List<MenuModel>> = MutableLiveData(listOf(
        MenuModel("Debit / Credit Card", "Top up Wallet using a Debit / Credit Card", R.id.action_wallet_dash_to_card_deposit_to_wallet, null),
        MenuModel("Wire Transfer", "Top up Wallet using Wire Transfer", R.id.action_wallet_dash_to_wallet_fragment, null)
    ))
        private set

    val recentTransactionHistory: MutableLiveData<List<TransactionHistoryModel>>
        get() = recentTransactionLiveData

    fun requestData() {
        store.dispatch(UserState.Actions.RequestUserProfile())
        store.dispatch(UserState.Actions.RequestWalletBalance())
        // The transaction history request covers the current calendar year, from getStartOfYear to
        // getEndOfYear of today's date.
        store.dispatch(WalletState.Actions.GetTransactionHistoryByType(listOf(), AppHelpers.getStartOfYear(Date()), AppHelpers.getEndOfYear(Date()), null, false))
    }

    fun updateUserObject(user: AdjustedUserModel) {
        // postValue delivers asynchronously and may be called off the main thread; the value also
        // reaches every other observer of the shared user LiveData.
        userLiveData.postValue(user)
    }

}
