/*
 * Holds the chart and transaction lists along with their version counters. It also defines the
 * actions that request each list and the actions that return it.
 */
package net.garlevel.hbt_wallet.features.utilities.state

import java.util.Date

import net.garlevel.hbt_wallet.models.utilities.UtilitiesGraphModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

import org.rekotlin.Action
import org.rekotlin.StateType

/**
 * The fields are var, but the reducer replaces the whole state through copy and never sets them in
 * place.
 */
data class UtilitiesState (
    var graphVersion: Int = 0,
    var graphList: List<UtilitiesGraphModel> = emptyList(),
    var transactionVersion: Int = 0,
    var transactionList: List<TransactionHistoryModel> = emptyList()
) : StateType {

    class Actions {
        /**
         * The year is passed on exactly as given, so it does not have to be the current year.
         */
        class GetGraphForCurrentYear(val year: Int, val rateType: Int) : Action
        class ReturnGraphForYear(val list: List<UtilitiesGraphModel>) : Action
        /**
         * ratesType becomes the rateType argument of the transaction history request.
         */
        class RequestTransactionData(val currentDate: Date, val ratesType: Int) : Action
        class ReturnTransactionData(val list: List<TransactionHistoryModel>) : Action
    }
}
