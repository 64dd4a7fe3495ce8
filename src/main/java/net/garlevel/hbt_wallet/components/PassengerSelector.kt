/*
 * Shows a dialog for picking passengers grouped by property, plus a bottom sheet for adding a new
 * passenger with an optional passport photo. A caller gets an instance from withContext, may set
 * the starting selection and the property list, then calls showSlider. That fetches passengers on
 * a worker thread, groups them under their properties, and has buildMultiList draw expandable
 * property rows with per-passenger checkboxes. The picked passengers collect in
 * selectedPassengerList and are handed back when Done is tapped. Adding a passenger loads two
 * dropdown lists, uploads the photo, creates the record, then refetches and redraws the list.
 */
package net.garlevel.hbt_wallet.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.util.Date
import java.util.UUID
import net.garlevel.hbt_wallet.ActivityResultObserver
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.components.input.HbtInput
import net.garlevel.hbt_wallet.components.selection.SelectionComponent
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.models.transport.PassengerModel
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.rest.common.CommonApiClient
import net.garlevel.hbt_wallet.rest.media.MediaApiClient
import net.garlevel.hbt_wallet.rest.transport.TransportApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

/**
 * The constructor is private, so instances come only from withContext, which sets mContext before
 * any other call. Later calls cast mContext to MainActivityAdmin and to Activity, so it must be
 * that activity.
 */
class PassengerSelector private constructor() {
    companion object {

        fun withContext(context: Context): PassengerSelector {
            val passengerSelector = PassengerSelector()
            passengerSelector.mContext = context

            return passengerSelector
        }

    }

    private lateinit var builder: AlertDialog.Builder

    /**
     * Created again on each showSlider call from the builder, and shown only after the list has
     * been drawn.
     */
    internal var dialog: AlertDialog? = null

    internal var dialogView: View? = null

    internal lateinit var mContext: Context

    private var listHolder: LinearLayout? = null

    private var passengersSelected: TextView? = null

    /**
     * Every passenger's propertyId must match some property here, because mapPassengersToProperty
     * takes the first match by index.
     */
    private var propertyList = listOf<PropertyModel>()

    internal var passengerList = listOf<PassengerModel>()

    internal var nationalityList = listOf<DropDownModel>()

    internal var genderList = listOf<DropDownModel>()

    /**
     * This is what buildMultiList draws. After a fetch it is the same list object as
     * passengerPropertyList, and a search replaces it with a list of the same model objects. Flags
     * changed through filteredList[index] therefore also change the models in
     * passengerPropertyList.
     */
    internal var filteredList = listOf<PassengerPropertyModel>()

    /**
     * Rebuilt on each passenger fetch, and kept unfiltered so every search starts from the full
     * set.
     */
    internal var passengerPropertyList = mutableListOf<PassengerPropertyModel>()

    /**
     * May be null. Both click handlers swap a null or empty list for a new one. Membership tests
     * use PassengerModel equality.
     */
    internal var selectedPassengerList: MutableList<PassengerModel>? = mutableListOf()

    /**
     * These three views belong to the add-passenger sheet that is currently built.
     * handleAddPassenger reassigns them, and the uploadedFile setter toggles them.
     */
    internal var uploadComponent: LinearLayout? = null

    internal var uploadedComponent: LinearLayout? = null

    internal var fileName: TextView? = null

    /**
     * Registered only while the add sheet is open. shouldHandle filters out results that are not
     * from the picker. The first picked image's path becomes uploadedFile, or null when nothing
     * was picked.
     */
    private val passportObserver = object : ActivityResultObserver {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) uploadedFile = ImagePicker.getFirstImageOrNull(data)?.let { File(it.path) }
        }
    }

    // Switches the add-passenger form between the upload prompt and the uploaded file view
    var uploadedFile: File? = null
        set(file) {
            // The field is stored first because the name shown below is read back through
            // uploadedFile.
            field = file

            if (file != null) {
                uploadComponent?.visibility = View.GONE
                uploadedComponent?.visibility = View.VISIBLE

                fileName?.text = uploadedFile?.name
            } else {
                uploadComponent?.visibility = View.VISIBLE
                uploadedComponent?.visibility = View.GONE
            }
        }

    /**
     * A null list is allowed. The first checkbox tap replaces it, as it also does for an empty
     * list.
     */
    fun withSelectedPassengerList(newList: MutableList<PassengerModel>?): PassengerSelector {
        this.selectedPassengerList = newList

        return this
    }

    /**
     * A null value becomes an empty list.
     */
    fun withPropertyList(properties: List<PropertyModel>?): PassengerSelector {
        this.propertyList = properties ?: listOf()

        return this
    }

    /**
     * Works in three steps: build a call from CommonApiClient, run it synchronously on an anko
     * worker thread, then on success post back to the UI thread. Any category other than
     * "NATIONALITY" writes genderList. On a failed or thrown call only the loader is hidden, and
     * fetchComplete never runs.
     */
    private fun getDropDowns(category: String, fetchComplete: () -> Unit) {
        val client = WatersportsApi().getClient()

        val commonApiClient = client?.create(CommonApiClient::class.java)

        val call = commonApiClient!!.getDropdownList(category)

        try {
            mContext.doAsync {
                // A thrown exception becomes null here, so it takes the same failure branch as an
                // unsuccessful response.
                val response = try { call.execute() } catch (ex: Exception) { ex.printStackTrace(); null }

                if (response != null && response.isSuccessful) {
                    mContext.runOnUiThread {
                        if (category == "NATIONALITY") {
                            nationalityList = response.body() ?: listOf()
                        } else {
                            genderList = response.body() ?: listOf()
                        }

                        fetchComplete()
                    }
                } else {
                    // This branch runs on the worker thread, so hideLoader posts to the UI thread.
                    hideLoader()
                }
            }
        } catch (ex: Exception) {
            // The outer try only covers scheduling. The block above runs later on another thread,
            // and its exceptions are not caught here.
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same fetch pattern as getDropDowns. On success fetchComplete is passed through
     * mapPassengersToProperty, so it runs after the grouping.
     */
    internal fun getPassengerList(fetchComplete: () -> Unit) {
        val client = WatersportsApi().getClient()

        val transportApiClient = client?.create(TransportApiClient::class.java)

        val call = transportApiClient!!.getPassengers()

        try {
            mContext.doAsync {
                val response = try { call.execute() } catch (ex: Exception) { ex.printStackTrace(); null }

                if (response != null && response.isSuccessful) {
                    mContext.runOnUiThread {
                        passengerList = response.body() ?: listOf()

                        mapPassengersToProperty(fetchComplete)
                    }
                } else {
                    hideLoader()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds fresh models, so expand and whole-property flags set on earlier models are lost.
     */
    internal fun mapPassengersToProperty(fetchComplete: () -> Unit) {
        passengerPropertyList.clear()

        // groupBy keeps the order in which keys first appear. For example, passengers A(1), B(2),
        // C(1) give property 1 with [A, C], then property 2 with [B].
        passengerList.groupBy { it.propertyId }.forEach {
            passengerPropertyList.add(
                PassengerPropertyModel(
                    propertyList.filter { property -> property.propertyId == it.key }[0],
                    it.value.toMutableList()
                )
            )
        }

        // Drops any search filter. The search box text remains, but the full grouping is drawn.
        filteredList = passengerPropertyList

        fetchComplete()
    }

    /**
     * Shows the loader and fetches passengers, then builds a new dialog and view and wires the
     * buttons. The loader is hidden and the dialog shown only in the buildMultiList callback,
     * after the rows exist.
     */
    fun showSlider(selected: (passengers: MutableList<PassengerModel>?) -> Unit) {
        // Throws ClassCastException if the context is not a MainActivityAdmin.
        val mainActivity = mContext as MainActivityAdmin

        mainActivity.showLoader(true)

        getPassengerList {
            this.builder = getAlertDialog()
            this.dialogView = getDialogView()

            if (this.dialogView != null) {
                // The view is attached later with setView, still before show, once the rows are
                // built.
                this.dialog = this.builder.create()
                this.dialog?.window?.attributes?.windowAnimations =
                    R.style.SlidingPushDialogAnimation

                this.passengersSelected =
                    this.dialogView?.findViewById(R.id.passengers_selected)

                this.passengersSelected?.visibility = View.VISIBLE
                // For example, 3 selected passengers give "3 Passengers Selected", and a null list
                // gives 0.
                this.passengersSelected?.text = "${this.selectedPassengerList?.size ?: 0} Passengers Selected"

                val scrollView =
                    this.dialogView?.findViewById<NestedScrollView>(R.id.scroll_holder)

                val addPassengerBtn =
                    this.dialogView?.findViewById<TextView>(R.id.add_passenger_btn)

                addPassengerBtn?.visibility = View.VISIBLE
                // After a save, the passenger list is refetched and regrouped, which resets
                // filteredList, and then the rows are redrawn.
                addPassengerBtn?.setSafeOnClickListener {
                    this.handleAddPassenger {
                        getPassengerList {
                            mainActivity.showLoader(false)

                            buildMultiList {  }
                        }
                    }
                }

                val doneBtn =
                    this.dialogView?.findViewById<TextView>(R.id.done_btn)

                scrollView?.visibility = View.VISIBLE

                // Must be set before buildMultiList runs. While it is null, the null-safe calls
                // there add no rows.
                listHolder =
                    this.dialogView!!.findViewById<LinearLayout>(R.id.list_holder)

                // buildMultiList calls its callback synchronously at its end, so this block runs
                // right after the rows are added.
                buildMultiList {
                    mainActivity.showLoader(false)

                    this.dialog?.setView(this.dialogView)

                    val searchValue = this.dialogView?.findViewById<TextInputEditText>(R.id.search_value)

                    searchValue!!.addTextChangedListener(object : TextWatcher {
                        // Keeps only the properties with a passenger whose name contains the search text
                        override fun afterTextChanged(s: Editable?) {
                            // The match is case-sensitive contains on first or last name. For
                            // example, "ann" matches "Joanne" but not "Ann". A matching property
                            // is kept with all of its passengers. Empty text keeps every property
                            // that has a passenger with a non-null name.
                            val tempList = mutableListOf<PassengerPropertyModel>()

                            passengerPropertyList.forEach { model ->
                                val filteredPassengerList = model.passengers.filter {
                                    it.firstName?.contains(s.toString()) == true || it.lastName?.contains(s.toString()) == true
                                }

                                if (filteredPassengerList.isNotEmpty()) {
                                    tempList.add(model)
                                }
                            }

                            // Row click handlers index into this list, so the list is replaced
                            // before the redraw.
                            filteredList = tempList

                            buildMultiList {  }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {

                        }
                    })

                    // Passes the selection list itself, not a copy, then closes the dialog.
                    // Closing the dialog any other way does not call selected.
                    doneBtn?.setSafeOnClickListener {
                        selected(this.selectedPassengerList)

                        this.dialog?.dismiss()
                    }

                    this.dialog?.show()
                }
            }
        }
    }

    /**
     * Fetches nationality, then gender, nesting the calls so both lists are filled before the form
     * is built. If either fetch fails, the loader is hidden and no sheet appears. callback runs
     * only after a successful save.
     */
    internal fun handleAddPassenger(callback: () -> Unit) {
        val mainActivity = mContext as MainActivityAdmin

        mainActivity.showLoader(true)

        this.getDropDowns("NATIONALITY") {
            this.getDropDowns("GENDER") {
                mainActivity.showLoader(false)

                val addPassengerView: View? = LayoutInflater.from(mContext).inflate(
                    R.layout.add_passenger_view, null
                )

                val closeBtn = addPassengerView?.findViewById<ImageView>(R.id.close_btn)

                val forenameValue = addPassengerView?.findViewById<HbtInput>(R.id.forename_value)

                val surnameValue = addPassengerView?.findViewById<HbtInput>(R.id.surname_value)

                val propertyValue = addPassengerView?.findViewById<SelectionComponent>(R.id.property)

                val cellNumberValue = addPassengerView?.findViewById<HbtInput>(R.id.cellnumber_value)

                val emailValue = addPassengerView?.findViewById<HbtInput>(R.id.email_value)

                val passportValue = addPassengerView?.findViewById<HbtInput>(R.id.passport_value)

                val passportIssuedByValue =
                    addPassengerView?.findViewById<HbtInput>(R.id.issued_by_value)

                val genderPicker =
                    addPassengerView?.findViewById<CategoryDropdown>(R.id.gender_picker)

                // Pickers get the fetched lists. On save, the chosen names are mapped back to
                // dropDownId values.
                genderPicker?.list = this.genderList
                genderPicker?.hint = "Gender"

                val nationalityPicker =
                    addPassengerView?.findViewById<CategoryDropdown>(R.id.nationality_picker)

                nationalityPicker?.list = this.nationalityList
                nationalityPicker?.hint = "Nationality"

                this.uploadComponent = addPassengerView?.findViewById(R.id.upload_component)

                this.uploadedComponent = addPassengerView?.findViewById(R.id.uploaded_component)

                this.fileName = addPassengerView?.findViewById(R.id.file_name)

                // Runs after the three views are assigned, so the setter shows the upload prompt
                // and clears any file left from an earlier sheet.
                this.uploadedFile = null

                val cancelBtn = addPassengerView?.findViewById<TextView>(R.id.cancel_btn)

                val addPassengerBtn = addPassengerView?.findViewById<TextView>(R.id.add_passenger_btn)

                propertyValue?.type = 0
                propertyValue?.hint = "Villa"

                val addPassengerModal = BottomSheetDialog(mContext)
                // Back and outside taps do not close the sheet. Only close, cancel, or a
                // successful save does.
                addPassengerModal.setCancelable(false)
                // Forces the sheet fully open when shown. The peek height is set to twice the
                // sheet's measured height.
                addPassengerModal.setOnShowListener { dialog ->
                    val d : BottomSheetDialog = dialog as BottomSheetDialog

                    val bottomSheetDialog : FrameLayout = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout

                    val behaviour : BottomSheetBehavior<*> = BottomSheetBehavior.from<View>(bottomSheetDialog as View)

                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    behaviour.peekHeight = bottomSheetDialog.height * 2
                }
                addPassengerModal.setContentView(addPassengerView!!)
                // The passport photo picked comes back through the activity's results.
                mainActivity.addObserver(passportObserver)
                // Unregistering on dismiss stops picker results from reaching this selector. Each
                // new sheet registers the observer again.
                addPassengerModal.setOnDismissListener { mainActivity.removeObserver(passportObserver) }

                this.uploadComponent?.setSafeOnClickListener {
                    // The picked image comes back through the activity's result, which
                    // passportObserver receives.
                    ImagePicker.create(mContext as Activity)
                        .single()
                        .start()
                }

                this.uploadedComponent?.setSafeOnClickListener {
                    this.showDocument()
                }

                closeBtn?.setSafeOnClickListener {
                    addPassengerModal.dismiss()
                }

                addPassengerBtn?.setSafeOnClickListener {
                    mainActivity.showLoader(true)

                    // Passenger, user, and photo fields are taken from the form. Gender and
                    // nationality ids are found by name, and are null when nothing matches. The
                    // date is the current date in DATE_SERVER format.
                    val passengerModel =
                        PassengerModel(
                            null,
                            propertyValue?.propertyValue?.propertyId,
                            forenameValue?.value,
                            surnameValue?.value,
                            genderList.firstOrNull { it.name == genderPicker?.selection }?.dropDownId,
                            nationalityList.firstOrNull { it.name == nationalityPicker?.selection }?.dropDownId,
                            null,
                            null,
                            passportValue?.value,
                            emailValue?.value,
                            cellNumberValue?.value,
                            passportIssuedByValue?.value,
                            false,
                            DateTimeFormatters.formatCurrentDate(
                                Date(),
                                DateTimeEnums.DATE_SERVER
                            )
                        )

                    // The sheet stays open when the save fails, so the entered values can be sent
                    // again.
                    this.savePassenger(passengerModel) {
                        callback()

                        addPassengerModal.dismiss()
                    }
                }

                cancelBtn?.setSafeOnClickListener {
                    addPassengerModal.dismiss()
                }

                addPassengerModal.show()
            }
        }
    }

    /**
     * Uploads under a random name that keeps the file's extension, e.g. photo.jpg becomes
     * "<uuid>.jpg". The callback receives the uploaded document's id, or null when there is no file or
     * the upload does not succeed.
     */
    private fun uploadPassportMedia(file: File?, filename: (passportId: String?) -> Unit) {
        if (file != null) {
            val client = WatersportsApi().getClient()

            val ftpService = client?.create(MediaApiClient::class.java)

            val reqFile: RequestBody =
                RequestBody.create("image/*".toMediaType(), file)

            val uuid = UUID.randomUUID().toString()

            // For example, a file named "scan" with no extension gives "<uuid>.".
            val uploadName = uuid + "." + file.extension

            val body =
                MultipartBody.Part.createFormData("file", uploadName, reqFile)

            val call = ftpService!!.uploadImageAndOverwrite(body)

            try {
                // Runs on a worker thread, so filename is called from that thread on both success
                // and failure.
                WatersportsApplication.watersportsApplicationContext.doAsync {
                    val response = try { call.execute() } catch (ex: Exception) { ex.printStackTrace(); null }

                    if (response != null && response.isSuccessful) {
                        // The response body is passed on as the document id.
                        filename(response.body())
                    } else {
                        filename(null)
                    }
                }
            } catch (ex: Exception) {
                filename(null)
            }
        } else {
            filename(null)
        }
    }

    /**
     * Uploads the photo first, then creates the passenger with passportIdUpload set to the
     * returned id, or null when there is no file or the upload fails. On failure it hides the
     * loader and shows a toast, and callback is not called.
     */
    internal fun savePassenger(passengerModel: PassengerModel, callback: () -> Unit) {
        this.uploadPassportMedia(this.uploadedFile) {
            passengerModel.passportIdUpload = it

            val client = WatersportsApi().getClient()

            val transportApiClient = client?.create(TransportApiClient::class.java)

            val call = transportApiClient!!.createUser(passengerModel)

            try {
                WatersportsApplication.watersportsApplicationContext.doAsync {
                    val response = try { call.execute() } catch (ex: Exception) { ex.printStackTrace(); null }

                    if (response != null && response.isSuccessful) {
                        // Called on the worker thread, without posting to the UI thread.
                        callback()
                    } else {
                        mContext.runOnUiThread {
                            (mContext as MainActivityAdmin).showLoader(false)

                            Toast.makeText(
                                mContext,
                                "Unable to save passenger at this time",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            } catch (ex: Exception) {
                (mContext as MainActivityAdmin).showLoader(false)

                Toast.makeText(mContext, "Unable to save passenger at this time", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Previews the file picked for the current sheet, or shows a toast when none is picked.
     */
    internal fun showDocument() {
        if (this.uploadedFile != null) {
            DocumentPreview(
                mContext,
                this.uploadedFile!!
            ).show()
        } else {
            Toast.makeText(mContext, "File not available", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Clears and re-inflates every row on each change. Selection and expand state live in the
     * models and selectedPassengerList, not in the views. Each property row shows
     * allChildrenSelected, an arrow for expanded or collapsed, and its title. Passenger rows are
     * added only when the property is expanded.
     */
    internal fun buildMultiList(fetchComplete: () -> Unit) {
        listHolder?.removeAllViews()

        filteredList.forEachIndexed { index, propertyModel ->
            val view: View = LayoutInflater.from(mContext).inflate(
                R.layout.passenger_select_parent, listHolder, false
            )

            val childLayout = view.findViewById<LinearLayout>(R.id.clickable_holder)

            val checkbox = view.findViewById<CheckBox>(R.id.apartment_heckbox)

            checkbox.isChecked = propertyModel.allChildrenSelected

            checkbox.setSafeOnClickListener {
                // Once a null or empty list is swapped here, the list given to the Done callback
                // is no longer the one passed to withSelectedPassengerList.
                selectedPassengerList = if (selectedPassengerList.isNullOrEmpty()) {
                    mutableListOf()
                } else {
                    this.selectedPassengerList
                }

                // Stores the checkbox state on the model. Then every passenger of the property is
                // either added or removed.
                filteredList[index].allChildrenSelected = checkbox.isChecked

                filteredList[index].passengers.forEach { passenger ->
                    if (propertyModel.allChildrenSelected) {
                        // The contains check stops duplicates, for example a passenger already
                        // ticked on their own row.
                        if (this.selectedPassengerList?.contains(passenger) != true) this.selectedPassengerList?.add(passenger)
                    } else {
                        this.selectedPassengerList?.remove(passenger)
                    }
                }

                // Redraws so the passenger checkboxes match the new selection.
                buildMultiList {  }
            }

            val childIndicator = view.findViewById<ImageView>(R.id.arrow_holder)

            childLayout.setSafeOnClickListener {
                // Flips expand state on the shared model and redraws, so the arrow and passenger
                // rows follow it.
                filteredList[index].isChildrenVisible = !propertyModel.isChildrenVisible

                this.buildMultiList {  }
            }

            childIndicator.setViewBackgroundWithoutResettingPadding(
                if (filteredList[index].isChildrenVisible) {
                    R.drawable.ic_arrow_up
                } else {
                    R.drawable.ic_arrow_down
                }
            )

            // For example, sku "V12" and name "Palm" show as "V12 - Palm".
            view.findViewById<TextView>(R.id.toolbar_title).text =
                "${propertyModel.property.sku} - ${propertyModel.property.name}"

            listHolder?.addView(view)

            if (propertyModel.isChildrenVisible) {
                propertyModel.passengers.forEach { passenger ->
                    val childView: View = LayoutInflater.from(mContext).inflate(
                        R.layout.passenger_select_child, listHolder, false
                    )

                    val checkBox = childView.findViewById<CheckBox>(R.id.checkbox)

                    checkBox.text = "${passenger.firstName} ${passenger.lastName}"

                    checkBox.isChecked =
                        this.selectedPassengerList?.contains(passenger) ?: false

                    // Toggles this passenger in the selection and updates the count text without a
                    // redraw. The property's allChildrenSelected flag is not changed here.
                    checkBox.setOnClickListener {
                        selectedPassengerList = if (selectedPassengerList.isNullOrEmpty()) {
                            mutableListOf()
                        } else {
                            this.selectedPassengerList
                        }

                        if (this.selectedPassengerList != null && this.selectedPassengerList!!.contains(
                                passenger
                            )
                        ) {
                            this.selectedPassengerList?.remove(passenger)
                        } else {
                            this.selectedPassengerList?.add(passenger)
                        }

                        this.passengersSelected?.text = "${this.selectedPassengerList?.size ?: 0} Passengers Selected"
                    }

                    listHolder?.addView(childView)
                }
            }
        }

        // Called synchronously once all rows are added.
        fetchComplete()
    }

    /**
     * Posts to the UI thread because it is called from worker threads.
     */
    private fun hideLoader() {
        mContext.runOnUiThread { (mContext as MainActivityAdmin).showLoader(false) }
    }

    /**
     * Inflated with no parent, so each call returns a new, unattached view.
     */
    private fun getDialogView(): View? {
        val inflater: LayoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        return inflater.inflate(R.layout.category_dialog_view, null)
    }

    private fun getAlertDialog(): AlertDialog.Builder {
        // Each showSlider call builds a new builder with the LightDialog style.
        return AlertDialog.Builder(mContext, R.style.LightDialog)
    }
}
