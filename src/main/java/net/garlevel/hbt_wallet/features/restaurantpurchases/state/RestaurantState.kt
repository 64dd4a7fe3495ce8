/*
 * Holds restaurant purchase data: fetched transactions, the wallet balance and a version counter
 * for each that the reducer increments on every result. It also holds the actions that request
 * data and carry results back.
 */
package net.garlevel.hbt_wallet.features.restaurantpurchases.state

import java.util.Date
import net.garlevel.hbt_wallet.models.WalletModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import org.rekotlin.Action
import org.rekotlin.StateType

data class RestaurantState(

    //Update Versions
    var transactionVersion: Int = 0,
    var walletVersion: Int = 0,
    var transactionList: List<TransactionHistoryModel> = emptyList(),
    var walletBalance: WalletModel? = null
) : StateType {

    class Actions {
        /**
         * departmentType defaults to 1 and is sent to the server unchanged.
         */
        class GetTransactionHistoryByType(val dateFrom: Date, val dateTo: Date, val departmentType: Int = 1) : Action
        class ReturnTransactionHistory(val transactionHistory: List<TransactionHistoryModel>) : Action

        class RequestWalletBalance() : Action
        class ReturnWalletBalance(val balance: WalletModel?) : Action
    }

}
