/*
 * Exposes the pre-approval state's LiveData to views and turns UI requests into store actions.
 */
package net.garlevel.hbt_wallet.features.preapproval.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.garlevel.hbt_wallet.features.preapproval.states.PreApprovalState
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalModel
import net.garlevel.hbt_wallet.store

class PreApprovalViewModel : ViewModel() {

    val state: PreApprovalState? = store.state.preApprovalState

    /**
     * If the store has no pre-approval state, this falls back to a separate LiveData that starts
     * at 2 and is not linked to the store.
     */
    val currentTab: MutableLiveData<Int> = state?.currentStatus ?: MutableLiveData(2)

    var preapprovalList: MutableLiveData<List<PurchaseApprovalModel>> = state?.purchaseApprovalListLiveData ?: MutableLiveData()

    fun updateStatus(status: Int) {
        currentTab.postValue(status)
        store.dispatch(PreApprovalState.Actions.UpdateCurrentStatus(status))
    }

    /**
     * Empties the list first by dispatching an empty result, then requests a fresh one.
     */
    fun updateList() {
        store.dispatch(PreApprovalState.Actions.ReturnPurchaseApprovalList(listOf()))
        store.dispatch(PreApprovalState.Actions.GetPurchaseApprovalList())
    }

}
