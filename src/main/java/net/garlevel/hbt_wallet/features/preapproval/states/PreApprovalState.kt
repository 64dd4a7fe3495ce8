/*
 * Holds the pre-approval feature's state as a rekotlin StateType, along with the actions that
 * request or deliver its data. Each result (the PDF body, the approval list and the approve/deny
 * outcome) sits beside an Int version field. Two LiveData fields let Android views observe the
 * list and the selected status.
 */
package net.garlevel.hbt_wallet.features.preapproval.states

import androidx.lifecycle.MutableLiveData
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalModel
import org.rekotlin.Action
import org.rekotlin.StateType

data class PreApprovalState (
    var pdfVersion: Int = 0,
    var pdfResponseBody: PdfResponse? = null,

    var preApprovalListVersion: Int  = 0,
    var purchaseApprovalList: List<PurchaseApprovalModel> = listOf(),

    var approveDenyVersion: Int = 0,
    var currentStatusCache: Int = 2,
    var approveDenySuccess: Boolean? = null
    ): StateType {


    /**
     * Declared in the class body, not the constructor, so data-class equals and copy ignore it,
     * and each copy gets a new LiveData.
     */
    val purchaseApprovalListLiveData = MutableLiveData<List<PurchaseApprovalModel>>()

    val currentStatus = MutableLiveData<Int>(2)


    class Actions {

        class GetPurchaseApprovalList : Action // Requests the purchase approval list

        class ReturnPurchaseApprovalList(val model: List<PurchaseApprovalModel>) : Action // The list that has to be set to the state

        class UpdateCurrentStatus(val status: Int) : Action // The status tab that is currently displayed

        class GetPdfResponseBody : Action

        class ReturnPdfResponseBody(val pdfResponseBody: PdfResponse?) : Action

        class ApproveDenyRequest(val isApprove: Boolean, val purchaseOrderId: String, val comment: String): Action

        class DidApproveDeny(val success: Boolean): Action

    }

}
