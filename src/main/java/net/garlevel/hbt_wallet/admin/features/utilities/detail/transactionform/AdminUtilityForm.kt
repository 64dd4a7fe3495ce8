/*
 * Fragment form for adding a utility meter reading for a property, rate type and year, or for
 * editing one. On creation it dispatches a request for the last transaction (add) or the
 * second-last transaction (edit). While the fragment is started, the store's adminUtilityState
 * arrives through newState. A new currentTransactionVersion stores the model and reruns setViews,
 * which switches the upload views, fills the fields once in edit mode and sets the date picker's
 * minimum. Submitting validates the form, shows progress and dispatches CreateNewUtilityEntry. A
 * new utilityCreateVersion then reports the result and pops the back stack on success.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionform

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import androidx.navigation.fragment.findNavController

import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.util.Calendar
import java.util.Date

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.admin.features.utilities.state.AddEditUtilityModel
import net.garlevel.hbt_wallet.admin.features.utilities.state.AdminUtilityState
import net.garlevel.hbt_wallet.admin.features.utilities.state.LastSecondLastModel
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.store

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class AdminUtilityForm: BaseInputFragment(), StoreSubscriber<AdminUtilityState> {
    /**
     * Keeps -1 only when there are no arguments; with a bundle, getInt returns 0 for a missing
     * key.
     */
    private var propertyId = -1
    private var rateType = -1
    private var utilState: AdminUtilityState? = null
    private lateinit var submitBtn: TextView
    private lateinit var dateOfReading: DatePickerDay
    private lateinit var uploadComponent: LinearLayout
    private lateinit var uploadedComponent: LinearLayout
    private lateinit var fileName: TextView
    private lateinit var deleteBtn: ImageView
    private lateinit var progress: ProgressBar
    private lateinit var meterReadingParent: TextInputLayout
    private lateinit var meterReadingValue: TextInputEditText
    private var isEdit = false
    /**
     * Last utilityCreateVersion seen; a different value in the state means a new create or update
     * result.
     */
    private var submitVersion = 0
    /**
     * Last currentTransactionVersion seen; a change means a new transaction model has arrived.
     */
    private var transactionVersion = 0
    /**
     * True from a valid submit until its result is handled; showHideProgress and newState both
     * depend on it.
     */
    private var submissionAttempted = false
    /**
     * Document picked or downloaded on this screen; when set, it takes precedence over the model's
     * documentId for display and preview.
     */
    private var newFile: File? = null
    private var currentModel: LastSecondLastModel? = null
    /**
     * Lets setViews overwrite the date and reading once per new model or view, so later setViews
     * calls keep what the user typed.
     */
    private var prefillForm = true
    private var year = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            propertyId = it.getInt("propertyId")
            rateType = it.getInt("rateType")
            year = it.getInt("year")
            isEdit = it.getBoolean("isEdit", false)
        }
        // The reply comes back through newState as state.currentTransaction, which becomes
        // currentModel.
        if (isEdit) {
            store.dispatch(AdminUtilityState.Actions.RequestSecondLastTransactionByType(propertyId, rateType, year))
        } else {
            store.dispatch(AdminUtilityState.Actions.RequestLastTransactionByType(propertyId, rateType, year))
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.admin_fragment_utilities_form, container, false)
        submitBtn = view.findViewById(R.id.submit_btn)
        submitBtn.text = if (isEdit) "Update" else "Add"
        dateOfReading = view.findViewById(R.id.date_of_reading)
        uploadComponent = view.findViewById(R.id.upload_component)
        uploadedComponent = view.findViewById(R.id.uploaded_component)
        fileName = view.findViewById(R.id.file_name)
        deleteBtn = view.findViewById(R.id.delete_btn)
        progress = view.findViewById(R.id.progress)
        meterReadingParent = view.findViewById(R.id.meter_reading)
        meterReadingValue = view.findViewById(R.id.meter_reading_value)

        dateOfReading.hint = "Date Created"

        uploadedComponent.setSafeOnClickListener {
            showDocument()
        }

        uploadComponent.setSafeOnClickListener {
            // The picker writes into the app's external Documents directory; the path is null if
            // there is no context.
            val blueView: File? = context?.getExternalFilesDir(
                "/Documents"
            )
            ImagePicker.create(this).single().imageFullDirectory(blueView?.path).start()
        }

        deleteBtn.setSafeOnClickListener {
            // Clearing documentId on the cached model as well means validate will ask for a new
            // upload in edit mode.
            newFile?.delete()
            newFile = null
            currentModel?.lastTransaction?.documentId = null
            setViews()
        }

        submitBtn.setSafeOnClickListener {
            validate { valid ->
                if (valid) {
                    submissionAttempted = true
                    showHideProgress()
                    // In edit mode with a documentId still set, file is null even if a new file
                    // was picked; otherwise validate has already ensured newFile is set. The
                    // reading is parsed as a float and truncated, so "12.7" gives 12.
                    val custom = AddEditUtilityModel(
                        file = if (isEdit && currentModel?.lastTransaction?.documentId != null) null else newFile!!,
                        propertyId = propertyId,
                        rateType = rateType,
                        reading = meterReadingValue.text.toString().toFloat().toInt(),
                        datePayment = dateOfReading.value!!,
                        transactionId = if (isEdit) currentModel?.lastTransaction?.transactionId else null

                    )
                    store.dispatch(AdminUtilityState.Actions.CreateNewUtilityEntry(custom))
                } else {
                    Toast.makeText(
                        requireActivity(),
                        "Please fill in all required fields",
                        LENGTH_SHORT
                    ).show()
                }
            }
        }
        prefillForm = true
        setViews()
        return view
    }

    /**
     * Swaps the progress bar and the submit button so only one shows.
     */
    private fun showHideProgress() {
        if (submissionAttempted) {
            progress.visibility = VISIBLE
            submitBtn.visibility = GONE
        } else {
            progress.visibility = GONE
            submitBtn.visibility = VISIBLE
        }
    }

    /**
     * Previews the local file first. In edit mode without one, it downloads by documentId, stores
     * the result in newFile and calls itself again, which then reaches the first branch. In add
     * mode with no file it does nothing.
     */
    private fun showDocument() {
        when {
            newFile != null -> DocumentPreview(requireContext(), newFile!!).show()
            isEdit -> {
                val docId = currentModel?.lastTransaction?.documentId
                if (docId != null) {
                    ViewDocumentHelper(requireContext()).getDocumentResponse(documentId = currentModel?.lastTransaction?.documentId) {
                        if (it != null) {
                            newFile = it
                            showDocument()
                        } else {
                            Toast.makeText(requireActivity(), "File not available", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }


    /**
     * Checks every field without stopping early, so each missing field gets marked at once; the
     * callback runs synchronously. Editing needs either the existing documentId or a new file;
     * adding always needs a new file.
     */
    private fun validate(result: (Boolean) -> Unit) {
        var isValid = true
        if (isEdit) {
            if (currentModel?.lastTransaction?.documentId == null && newFile == null){
                uploadComponent.setViewBackgroundWithoutResettingPadding(R.drawable.button_border_background_red)
                isValid = false
            }
        } else {
            if (newFile == null) {
                uploadComponent.setViewBackgroundWithoutResettingPadding(R.drawable.button_border_background_red)
                isValid = false
            }
        }

        if (dateOfReading.value == null) {
            dateOfReading.setError("This field is required")
            isValid = false
        }
        if (meterReadingValue.text.isNullOrEmpty()) {
            meterReadingParent.error = "This field is required"
            isValid = false
        }
        result(isValid)
    }

    /**
     * Shows the picked-document row instead of the upload button when a document exists, meaning a
     * local file or, in edit mode, an existing documentId.
     */
    private fun setViews() {
        if (!isEdit) {
            if (newFile != null) {
                uploadComponent.visibility = GONE
                uploadedComponent.visibility = VISIBLE
            } else {
                uploadComponent.visibility = VISIBLE
                uploadedComponent.visibility = GONE
            }
        } else {
            if (newFile != null || currentModel?.lastTransaction?.documentId != null) {
                uploadComponent.visibility = GONE
                uploadedComponent.visibility = VISIBLE
            } else {
                uploadComponent.visibility = VISIBLE
                uploadedComponent.visibility = GONE
            }
        }

        fileName.text = newFile?.name ?: "Document"

        if (isEdit) {
            // In edit mode the label falls back to the documentId string instead of "Document".
            fileName.text = newFile?.name ?: currentModel?.lastTransaction?.documentId
            if (prefillForm) {
                // Cleared before filling, so picking or deleting a file later does not reset the
                // date or reading.
                prefillForm = false
                dateOfReading.value = currentModel?.lastTransaction?.datePayment

                meterReadingValue.setText(
                    currentModel?.lastTransaction?.reading?.toInt().toString()
                )
            }
        }

        // the selected date must come after the second last transaction's date,
        // or, when adding, after the last transaction's date when there is no second last one

        val minDate: Date? = if (currentModel?.secondLastTransaction != null) {
            addDayToDate(currentModel?.secondLastTransaction?.datePayment)
        } else if (!isEdit) {
            addDayToDate(currentModel?.lastTransaction?.datePayment)
        } else {
            null
        }

        // Example: second-last dated 10 March gives a minimum of 11 March; editing with no
        // second-last transaction leaves no minimum.
        dateOfReading.minDate = minDate

    }


    /**
     * A null date passes through as null; Calendar carries across month and year ends, so 31
     * December becomes 1 January.
     */
    private fun addDayToDate(date: Date?): Date? {
        return date?.let {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar.time
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores activity results that are not from ImagePicker.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data) && data != null) {
            // Take the first picked image
            val image = ImagePicker.getFirstImageOrNull(data)
            image?.let {
                // Points at the picked image's path; newFile refers to that path and nothing is
                // copied here.
                newFile = File(it.path)
                setViews()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onStart() {
        super.onStart()
        // Pairs with onStop, so state changes are only received while the fragment is started.
        store.subscribe(this) {
            it.select { state -> state.adminUtilityState }
        }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }


    override fun newState(state: AdminUtilityState?) {
        utilState = state
        state?.let {
            // UI work is posted to the main thread; if the fragment has no context, the update is
            // dropped.
            context?.runOnUiThread {
                // after an entry is created or updated, report it and close the fragment
                if (submitVersion != state.utilityCreateVersion) {
                    submitVersion = state.utilityCreateVersion
                    // Results arriving when this screen did not submit only update submitVersion.
                    if (submissionAttempted) {
                        if (state.didCreateUtility) {
                            Toast.makeText(
                                requireActivity(),
                                if (isEdit) "Entry Updated" else "Entry Created",
                                LENGTH_SHORT
                            ).show()
                            this@AdminUtilityForm.findNavController().popBackStack()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                "Failed to create entry at this time. Please contact developer",
                                LENGTH_SHORT
                            ).show()
                        }
                        // reset
                        state.didCreateUtility = false
                        // Zeroing the state's counter and submitVersion together keeps them equal,
                        // so the same result is not handled twice.
                        state.utilityCreateVersion = 0
                        submitVersion = 0
                        submissionAttempted = false
                        showHideProgress()
                    }
                }

                // A new model sets prefillForm so its date and reading replace the fields before
                // setViews redraws.
                if (transactionVersion != state.currentTransactionVersion){
                    transactionVersion = state.currentTransactionVersion
                    currentModel = state.currentTransaction
                    prefillForm = true
                    setViews()
                }
            }
        }
    }

}
