/*
 * Folds pre-approval result actions into one PreApprovalState and creates a default state when
 * none exists yet. It mutates and returns the same instance. It also increments pdfVersion and
 * approveDenyVersion on each PDF or approve/deny result, so two identical results still differ by
 * version.
 */
package net.garlevel.hbt_wallet.features.preapproval.states

import org.rekotlin.Action

fun preApprovalReducer(action: Action, state: PreApprovalState?): PreApprovalState {
    val currentState = state ?: PreApprovalState()

    when (action) {
        is PreApprovalState.Actions.ReturnPdfResponseBody -> {
            currentState.pdfResponseBody = action.pdfResponseBody
            currentState.pdfVersion++
        }

        is PreApprovalState.Actions.ReturnPurchaseApprovalList -> {
            currentState.purchaseApprovalList = action.model
            currentState.purchaseApprovalListLiveData.postValue(action.model)
        }

        is PreApprovalState.Actions.UpdateCurrentStatus -> {
            currentState.currentStatusCache = action.status
        }

        is PreApprovalState.Actions.DidApproveDeny -> {
            currentState.approveDenySuccess = action.success
            currentState.approveDenyVersion++
        }
    }

    // Any unmatched action leaves the state unchanged.
    return currentState
}
