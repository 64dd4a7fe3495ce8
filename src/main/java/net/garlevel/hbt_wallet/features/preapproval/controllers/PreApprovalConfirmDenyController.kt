/*
 * Shows an approve-or-reject screen for one purchase order, sends the decision to the store, and
 * reports the result. onCreate reads the decision and order id from the fragment arguments, and
 * onCreateView binds the views and wires the submit button. The fragment listens to
 * preApprovalState only between onStart and onStop. A click sets submissionAttempted, swaps the
 * button for a spinner and dispatches ApproveDenyRequest. newState acts only when
 * approveDenyVersion changes; on success it reloads the approval list and pops back to the list
 * screen.
 */
package net.garlevel.hbt_wallet.features.preapproval.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText

import java.util.UUID

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.components.approvedenycomponent.ApproveDenyComponent
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.preapproval.states.PreApprovalState
import net.garlevel.hbt_wallet.store

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class PreApprovalConfirmDenyController: BaseInputFragment(), StoreSubscriber<PreApprovalState> {

    /**
     * Last approveDenyVersion seen, so each result produces only one toast and navigation.
     */
    var version = 0
    /**
     * Stays DENIED when the fragment has no arguments.
     */
    private var confirmedDenied = ConfirmDeny.DENIED
    private lateinit var approveDeny: ApproveDenyComponent
    private lateinit var commentSection: TextInputEditText
    private lateinit var approveRejectBtn: TextView
    private lateinit var progress: ProgressBar
    /**
     * True from a click until the next version change; newState shows nothing while it is false,
     * and showHideProgress uses it to pick button or spinner.
     */
    private var submissionAttempted = false
    private var purchaseOrderId: UUID? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key gives index 0, which is DENIED, and 1 gives CONFIRMED; any other value
            // throws.
            confirmedDenied = ConfirmDeny.values()[it.getInt("confirmDenyOrdinal", 0)]
            // A malformed id string makes UUID.fromString throw.
            purchaseOrderId = UUID.fromString(it.getString("purchaseOrderId"))
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pre_approval_approve_deny_view, container, false)
        approveDeny = view.findViewById(R.id.approve_deny_image)
        progress = view.findViewById(R.id.progress)
        commentSection = view.findViewById(R.id.comment)
        approveRejectBtn = view.findViewById(R.id.approve_reject_btn)
        approveRejectBtn.setSafeOnClickListener {
            submissionAttempted = true
            this.showHideProgress()
            // The flag is true only for CONFIRMED; the comment is sent as typed, even when empty.
            store.dispatch(PreApprovalState.Actions.ApproveDenyRequest(confirmedDenied == ConfirmDeny.CONFIRMED, purchaseOrderId.toString(), commentSection.text.toString()))
        }
        setViews()
        return view
    }

    private fun showHideProgress() {
        if (submissionAttempted) {
            approveRejectBtn.visibility = View.GONE
            progress.visibility = View.VISIBLE
        } else {
            approveRejectBtn.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    private fun setViews() {
        approveDeny.isApprove = confirmedDenied == ConfirmDeny.CONFIRMED
        approveRejectBtn.text = if(confirmedDenied == ConfirmDeny.DENIED) "Reject" else "Approve"
    }

    override fun onStart() {
        super.onStart()
        // Selects only the preApprovalState slice, so newState receives that sub-state rather than
        // the whole app state.
        store.subscribe(this) { state -> state.select { it.preApprovalState }  }

    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: PreApprovalState?) {
        if (state == null) return

        // Views and the Toast must be touched on the UI thread; with no context the update is
        // dropped, and the version stays unchanged.
        this.context?.runOnUiThread {
            // With version 3 already seen, a re-emitted state with version 3 is ignored and
            // version 4 is handled once.
            if (version != state.approveDenyVersion) {
                version = state.approveDenyVersion
                // The version is still recorded with no click pending, so an earlier result is not
                // shown after a later click.
                if (!submissionAttempted) return@runOnUiThread

                val message = if (confirmedDenied == ConfirmDeny.CONFIRMED) {
                    if (state.approveDenySuccess == true) "Successfully Approved" else "Failed to update"
                } else {
                    if (state.approveDenySuccess == true) "You have rejected this transaction" else "Failed to update"
                }
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                submissionAttempted = false
                showHideProgress()

                if (state.approveDenySuccess == true) {
                    // This mutates the shared state object, so later reads of approveDenySuccess
                    // no longer see true.
                    state.approveDenySuccess = null
                    store.dispatch(PreApprovalState.Actions.GetPurchaseApprovalList())
                    // Returns to the pre-approval list and keeps it on the stack, since inclusive is
                    // false.
                    findNavController().popBackStack(R.id.navigation_pre_approval, false)
                }
            }
        }

    }
}
