/*
 * Runs the screen for booking a new transfer or editing and cancelling an existing one. onCreate
 * reads the arguments, and onCreateView binds the views, wires the buttons and fills the fields
 * from the parsed item. Booking, updating and cancelling dispatch actions to the global store.
 * Results come back through newState, which only receives them between onStart and onStop. A
 * result is handled when a version field in the state differs from this fragment's counter; the
 * handler shows a toast, may pop the back stack, and resets the state fields so the same result is
 * not handled twice.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.detail

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.util.Date

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.components.timepicker.TimePicker
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.transport.components.tccomponent.TermsConditionsComponent
import net.garlevel.hbt_wallet.features.transport.components.vehicle.VehicleComponent
import net.garlevel.hbt_wallet.features.transport.states.TransportStates
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.transport.BookTransferModel
import net.garlevel.hbt_wallet.models.transport.TransportModel
import net.garlevel.hbt_wallet.store

import org.jetbrains.anko.alert
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class TransportDetailController : BaseInputFragment(), StoreSubscriber<TransportStates> {


    /**
     * Chooses update or add when dispatching, the button labels, the visibility of the cancel
     * button and the terms, and whether a date or time change must be confirmed.
     */
    private var isEdit = false
    /**
     * Stays null when not editing, so every read through ?. gives null; for example, a new booking
     * is sent with a null transferId and vehicleId.
     */
    private var transportItem: TransportModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.arguments?.let { args ->
            isEdit = args.getBoolean("isEdit", false)

            if(isEdit){
                val gson = Gson()
                // Only parsed in edit mode, from the JSON string under "transportItem"; the screen
                // works on this parsed copy.
                transportItem = gson.fromJson(args.getString("transportItem"), TransportModel::class.java)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val root = inflater.inflate(R.layout.transport_detail_view, container, false)

        vehicleDetails = root.findViewById(R.id.vehicle_details)
        termsAndConditions = root.findViewById(R.id.terms_and_conditions)

        descriptionParent = root.findViewById(R.id.description)
        descriptionValue = root.findViewById(R.id.description_value)

        dateTrip = root.findViewById(R.id.date_trip)
        dateTrip.hint = "Trip Date"
        // Sets the earliest date to the moment the view is created.
        dateTrip.minDate = Date()

        timeTrip = root.findViewById(R.id.time_trip)
        timeTrip.hintText = "Start Time"
        cancelTransferBtn = root.findViewById(R.id.cancel_transfer_btn)
        bookTransferBtn = root.findViewById(R.id.book_transfer_btn)

        cancelTransferBtn.setSafeOnClickListener {
            showCancelDialog()
        }

        bookTransferBtn.setSafeOnClickListener {
            validate { valid ->
                if (valid) {

                    // Both pickers are compared against the same dateTimeStart. If the user
                    // changes only the description, both values still equal the stored start, so
                    // no prompt appears and the update is dispatched at once.
                    if (isEdit && (dateTrip.value != transportItem?.dateTimeStart || timeTrip.value != transportItem?.dateTimeStart)) {
                        requireActivity().alert(message = "Editing will result in the booking being moved to pending status while vehicle availability is confirmed", title = null) {
                            positiveButton(android.R.string.yes) {
                                dispatchNewBookingOrUpdate()
                            }
                            negativeButton(android.R.string.no) {}
                        }.show()
                    } else {
                        dispatchNewBookingOrUpdate()
                    }
                }
            }
        }

        // Runs after every lateinit view is assigned above, since both methods write to those
        // views and would throw if called earlier.
        setupData()
        setupButtons()

        return root
    }

    /**
     * Builds the confirmation dialog; the fee warning is visible only when hasCancellationFee is
     * exactly true.
     */
    private fun showCancelDialog() {
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogStyle)
        val inflater = activity!!.layoutInflater;
        val dialogView =inflater.inflate(R.layout.transport_cancel_dialog, null);

        val cancellationWarning = dialogView.findViewById<TextView>(R.id.cancellation_warning)
        // Null when the item, vehicle or fee is missing; otherwise the fee is formatted with
        // format(2).
        val cancelFee = transportItem?.vehicle?.cancellationFee?.let { it.format(2) }
        cancellationWarning.text = "Canceling an hour before start time will result in a cancellation fee of ₺ $cancelFee"

        cancellationWarning.visibility = if(transportItem?.hasCancellationFee == true) View.VISIBLE else View.GONE

        dialog.setView(dialogView)
                .setPositiveButton(Html.fromHtml("<font color='#000000'>Ok</font>")) { di: DialogInterface?, i: Int ->

                    // request the cancellation; the result arrives through newState
                    if(transportItem?.transferId != null){

                        // Shows the loader here; newState hides it when a changed
                        // cancellationDataVersion arrives.
                        var mainActivity = activity as MainActivity
                        mainActivity.showLoader(true, false) {
                            //Did Complete
                        }

                        // The outcome is not read here; it arrives later as cancellationData in
                        // newState.
                        store.dispatch(TransportStates.Actions.CancelTransferRequest(transportItem!!.transferId!!))
                    }else{
                        val toast = Toast.makeText(requireActivity(), "Unable to cancel transfer at this time. Please try again later", Toast.LENGTH_LONG)
                        toast.show()
                    }

                    // Closes the dialog in both branches, whether or not a request was sent.
                    di!!.cancel()
                }

        dialog.setNegativeButton(Html.fromHtml("<font color='#333333'>Cancel</font>")) { di: DialogInterface?, i: Int ->
            di!!.cancel()
        }


        val alertDialog = dialog.create()
        alertDialog.setCancelable(true)

        val displayMetrics = DisplayMetrics()

        var mainActivity  = activity as MainActivity

        val windowManager = mainActivity.windowManager
        val display = windowManager.getDefaultDisplay()
        display.getMetrics(displayMetrics)

        alertDialog.show()
    }

    /**
     * Takes the date, time and description from the inputs and carries the ids, odometers and
     * passengers over from transportItem. The date is formatted with DATE_DATE_REVERSED and the
     * time with DATE_TIME, both from the picker values.
     */
    private fun dispatchNewBookingOrUpdate(){

        val transportModel = BookTransferModel(
            this.transportItem?.transferId,
                WatersportsApplication.prefs.currentProperty,
                this.transportItem?.vehicleId,
                DateTimeFormatters.formatCurrentDate(dateTrip.value, DateTimeEnums.DATE_DATE_REVERSED),
                DateTimeFormatters.formatCurrentDate(timeTrip.value, DateTimeEnums.DATE_TIME),
                descriptionValue.text.toString(),
                this.transportItem?.startOdometer,
                this.transportItem?.endOdometer,
                null,
                this.transportItem?.passengerIds
        )

        // The same model goes to UpdateTransferDetails when editing and to AddTransferDetails
        // otherwise.
        if(isEdit){
            store.dispatch(TransportStates.Actions.UpdateTransferDetails(transportModel))
        }else{
            store.dispatch(TransportStates.Actions.AddTransferDetails(transportModel))
        }
    }

    /**
     * newState compares these counters with the state's versions. The code shown never changes
     * them from 0, so any non-zero version counts as an unhandled result.
     */
    var version = 0
    var cancelVersion = 0
    /**
     * Checks all three fields without stopping at the first failure, so each empty field gets its
     * error. It then calls result exactly once, synchronously.
     */
    private fun validate(result: (Boolean) -> Unit) {
        var isValid = true

        if (descriptionValue.text.isNullOrEmpty()) {
            this.descriptionValue.error = "This field is required"
            isValid = false
        }

        if (this.dateTrip.value == null) {
            this.dateTrip.error = "This field is required"
            isValid = false
        }

        if (this.timeTrip.value == null) {
            this.timeTrip.error = "This field is required"
            isValid = false
        }

        result(isValid)
    }

    /**
     * When not editing, every value here is null, so the fields start empty.
     */
    private fun setupData() {

        vehicleDetails.vehicle = transportItem?.vehicle

        descriptionValue.setText(transportItem?.description)
        dateTrip.value = transportItem?.dateTimeStart
        timeTrip.value = transportItem?.dateTimeStart
    }

    private fun setupButtons() {

        // Vehicle details show only for status 2, which is never true when transportItem is null.
        vehicleDetails.visibility = if (transportItem?.status == 2) View.VISIBLE else View.GONE

        if (isEdit) {
            // In edit mode the terms are hidden for status 2 or 3. A null item has a null status
            // and so shows them.
            termsAndConditions.visibility = if(transportItem?.status != 2 && transportItem?.status != 3) View.VISIBLE else View.GONE
            cancelTransferBtn.visibility = View.VISIBLE
            bookTransferBtn.text = "Save"
        } else {
            termsAndConditions.visibility = View.VISIBLE
            cancelTransferBtn.visibility = View.GONE
            bookTransferBtn.text = "Book Transfer"
        }
    }

    override fun onStart() {
        super.onStart()
        // Only the transportState slice of the store reaches newState.
        store.subscribe(this) { sub -> sub.select { state -> state.transportState } }
    }

    override fun onStop() {
        super.onStop()
        // Results that arrive while the fragment is stopped are not delivered to it.
        store.unsubscribe(this)
    }

    override fun newState(state: TransportStates?) {
        if (state != null) {
            // When the fragment has no context, nothing runs and the version fields stay unreset.
            context?.runOnUiThread {

                if (this@TransportDetailController.version != state.addVersion) {
                    // Writing 0 into the shared state marks this result as consumed, so a later
                    // emission with the same state does not repeat the toast or the navigation.
                    state.addVersion = 0

                    // A null didAdd means there is no outcome yet, so no toast is shown, but
                    // didAdd is still reset below.
                    if (state.didAdd != null) {
                        if (state.didAdd == true) {
                            val toast = Toast.makeText(this, if (isEdit) "Successfully updated your trip" else "Successfully booked your trip", Toast.LENGTH_LONG)
                            toast.show()

                            findNavController().popBackStack()

                        } else {
                            val toast = Toast.makeText(this, if (isEdit) "Failed to update your trip" else "Failed to book your trip", Toast.LENGTH_LONG)
                            toast.show()
                        }
                    }

                    // reset the state
                    state.didAdd = null
                }

                // The loader is hidden whatever the outcome. Only cancellationData == true counts
                // as success, so false and null both show the failure toast.
                if (this@TransportDetailController.cancelVersion != state.cancellationDataVersion) {

                    state.cancellationDataVersion = 0

                    var mainActivity = activity as MainActivity
                    mainActivity.showLoader(false, false) {
                        //Did Complete
                    }

                    if (state.cancellationData == true) {
                        val toast = Toast.makeText(this, "Your transfer has been cancelled", Toast.LENGTH_SHORT)
                        toast.show()

                        findNavController().popBackStack()

                    } else {
                        val toast = Toast.makeText(this, "Failed to cancel your transfer", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }
        }
    }

    /**
     * All assigned in onCreateView; reading them before that throws.
     */
    private lateinit var vehicleDetails : VehicleComponent
    private lateinit var termsAndConditions : TermsConditionsComponent
    private lateinit var descriptionParent : TextInputLayout
    private lateinit var descriptionValue : TextInputEditText
    private lateinit var dateTrip : DatePickerDay
    private lateinit var timeTrip : TimePicker
    private lateinit var cancelTransferBtn: TextView
    private lateinit var bookTransferBtn : TextView
}
