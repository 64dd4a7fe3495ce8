/*
 * Shows the pre-approval PDF for one purchase order and lets the user approve or reject it.
 * onCreate reads the order id and view-only flag from the arguments. onCreateView binds the views,
 * so it must run before onResume, which uses them. onResume downloads the document through
 * ViewDocumentHelper once, caches it in currentFile, and renders it with the PDF viewer. The
 * approve and reject buttons navigate to the approve/reject screen. The fragment subscribes to the
 * store's preApprovalState only between onStart and onStop.
 */
package net.garlevel.hbt_wallet.features.preapproval.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.github.barteksc.pdfviewer.PDFView

import java.io.File
import java.util.UUID

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.preapproval.states.PreApprovalState
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.store

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class PreApprovalPdfScreen : BaseInputFragment(), StoreSubscriber<PreApprovalState?> {
    private lateinit var progress: ProgressBar
    private lateinit var btnHolder: LinearLayout
    private lateinit var approveBtn: TextView
    private lateinit var rejectBtn: TextView
    private var pdfView: PDFView? = null
    /**
     * Holds the downloaded document across view recreation, so the download happens only while
     * this is still null.
     */
    private var currentFile: File? = null

    private var purchaseOrderId: UUID? = null
    private var isViewOnly: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed only while no file is cached; a "purchaseOrderId" that is not a
        // UUID string makes UUID.fromString throw.
        if (currentFile == null && arguments != null) {
            purchaseOrderId = UUID.fromString(
                requireArguments().getString(
                    "purchaseOrderId"
                )
            )
            // The "isApproved" argument switches on view-only mode, which hides the button row in
            // onCreateView.
            isViewOnly = requireArguments().getBoolean("isApproved")
        }
    }


    override fun onResume() {
        super.onResume()
        if (purchaseOrderId != null) {
            val viewDocumentHelper = ViewDocumentHelper(requireContext())
            // The spinner stays visible until setPdfView's onLoad or onError callback hides it.
            progress.visibility = View.VISIBLE
            // Only the first resume downloads; later resumes re-render the cached file without
            // fetching again.
            if (currentFile == null) {
                viewDocumentHelper.getPreApprovalDocument(purchaseOrderId.toString()) {
                    currentFile = it
                    setPdfDisplay()
                }
            } else {
                setPdfDisplay()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pre_approval_approval_view, container, false)
        progress = view.findViewById(R.id.progress)
        btnHolder = view.findViewById(R.id.btn_holder)
        approveBtn = view.findViewById(R.id.approve)
        rejectBtn = view.findViewById(R.id.reject)
        pdfView = view.findViewById(R.id.pdfView)
        // For example, an approved order (isApproved = true) shows only the PDF, with no approve
        // or reject button.
        btnHolder.visibility = if (isViewOnly) View.GONE else View.VISIBLE
        approveBtn.setSafeOnClickListener { gotoApproveRejectPage(ConfirmDeny.CONFIRMED) }
        rejectBtn.setSafeOnClickListener { gotoApproveRejectPage(ConfirmDeny.DENIED) }
        // When the view is rebuilt with a file already cached, such as on return from the back
        // stack, the PDF is rendered at once.
        currentFile?.let {
            setPdfView(it)
        }
        return view
    }

    private fun gotoApproveRejectPage(type: ConfirmDeny) {
        // The title is chosen from the type: DENIED gives "Reject" and CONFIRMED gives "Approve".
        // The id is passed as a string and the type as its enum ordinal.
        val bundle = bundleOf(
            "purchaseOrderId" to purchaseOrderId.toString(),
            "confirmDenyOrdinal" to type.ordinal,
            "title" to if (type == ConfirmDeny.DENIED) "Reject" else "Approve"
        )
        (context as MainActivity).showLoader(false) {}
        findNavController().navigate(
            R.id.action_Approve_controller_to_navigation_pre_approval_approve_reject_controller,
            bundle
        )
    }

    override fun onStart() {
        super.onStart()
        // The subscription is narrowed to preApprovalState and paired with unsubscribe in onStop,
        // so the store stops calling newState once the fragment is stopped.
        store.subscribe(this) { state -> state.select { mainAppState -> mainAppState.preApprovalState } }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: PreApprovalState?) {
        if (state != null) {
            context?.runOnUiThread {
            }
        }
    }

    private fun setPdfDisplay() {
        // Does nothing when no file has been loaded yet.
        currentFile?.let { setPdfView(it) }
    }

    private fun setPdfView(it: File) {
        // pdfView!! needs onCreateView to have run first. Pages render with annotations and
        // antialiasing at spacing 10, and a successful load hides the spinner.
        pdfView!!.fromFile(it).enableAnnotationRendering(true)
            .onError { exp ->
                try {
                    progress.visibility = View.GONE
                    findNavController().popBackStack()
                    Toast.makeText(requireActivity(), exp.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                } catch (ex: Exception) {

                }

            }.onLoad { progress.visibility = View.GONE }.enableAntialiasing(true).spacing(10).load()
    }
}
