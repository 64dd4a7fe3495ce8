/*
 * Creates the state on the first call, and on a returned history posts the list and clears the
 * loading flag in place.
 */
package net.garlevel.hbt_wallet.features.invoices.states

import org.rekotlin.Action

fun invoiceReducer(action: Action, state: InvoiceState?): InvoiceState {
    val state = state ?: InvoiceState()
    when (action) {
        is InvoiceState.Actions.ReturnTransactionHistory -> {
            state.isLoading.postValue(false)
            state.transactionHistory.postValue(action.transactionHistory)
        }
    }
    return state
}
