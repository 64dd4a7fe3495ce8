/*
 * Shows a transport trip form in one of three modes chosen by formType: a new booking, a pending
 * trip, or a current trip. onCreate reads the user, the mode and an optional existing trip from
 * the fragment arguments as JSON. onCreateView binds the views and wires listeners that fill in
 * the driver name, kilometres and total time. It then calls setupViews, which hides or locks
 * fields for the mode and hands off to setValues to fill them from transportObject. Save and
 * cancel dispatch store actions, and their results return through newState only between onStart
 * and onStop, where per-topic version counters make each result act once.
 */
package net.garlevel.hbt_wallet.admin.features.transport.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.google.gson.Gson

import java.util.Calendar
import java.util.Date

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.admin.features.transport.states.AdminTransportState
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.components.input.HbtInput
import net.garlevel.hbt_wallet.components.input.OnValueChangeListener
import net.garlevel.hbt_wallet.components.selection.PassengerSelection
import net.garlevel.hbt_wallet.components.selection.SelectionComponent
import net.garlevel.hbt_wallet.components.timepicker.OnValueChanged
import net.garlevel.hbt_wallet.components.timepicker.TimePicker
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.transport.components.tccomponent.TermsConditionsComponent
import net.garlevel.hbt_wallet.features.transport.controllers.detail.format
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.transport.BookTransferModel
import net.garlevel.hbt_wallet.models.transport.PassengerModel
import net.garlevel.hbt_wallet.models.transport.TransportModel

import org.jetbrains.anko.alert
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class TransportDetailForm: BaseInputFragment(), StoreSubscriber<AdminTransportState> {

    /**
     * Read from the "formType" argument, defaulting to 0. A value outside 0..2 matches no branch
     * in setupViews or validate, so every field stays visible and validation always passes.
     */
    var formType = 0 // 0 for booking 1 for pending 2 for current trips
    /**
     * Stays null when the "transportObject" argument is missing or blank. Every save field falls
     * back to this trip's value when its input is empty.
     */
    var transportObject: TransportModel? = null
    lateinit var description: HbtInput
    lateinit var property: SelectionComponent
    lateinit var vehicle: SelectionComponent
    lateinit var dateTripStart: DatePickerDay
    lateinit var timeTripStart: TimePicker
    lateinit var passengerList: PassengerSelection
    lateinit var timeTripEnd: TimePicker
    lateinit var startOdometer: HbtInput
    lateinit var endOdometer: HbtInput
    private lateinit var driver: HbtInput
    private lateinit var cancelBtn: TextView
    private lateinit var saveBtn: TextView
    private lateinit var termsConditions: TermsConditionsComponent
    private lateinit var kilometers: HbtInput
    private lateinit var totalTime: HbtInput
    /**
     * Last bookingVersion seen from the store. newState acts on booking results only when the
     * store's value differs from this one.
     */
    private var updateVersion = 0
    /**
     * Last cancelVersion seen; works like updateVersion but for cancel results.
     */
    private var cancelVersions = 0
    /**
     * Last passengerVersion seen, so the passenger selection is rebuilt only when a new list
     * arrives.
     */
    private var passengerVersions = 0
    private var user: AdjustedUserModel? = null
    /**
     * Latest passenger list from the store, used to turn the trip's stored passenger ids into
     * passenger objects.
     */
    private var passengerListCollection: List<PassengerModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.let{
                val gson = Gson()
                user = gson.fromJson(it.getString("user"), AdjustedUserModel::class.java)
                formType = it.getInt("formType", 0)
                val inputT = it.getString("transportObject")
                // A blank string is skipped, so a booking form opened without a trip keeps
                // transportObject null instead of parsing empty JSON.
                if(!inputT.isNullOrBlank()) {
                    transportObject = Gson().fromJson(inputT, TransportModel::class.java)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for the passenger list on every resume. The reply reaches newState as a changed
        // passengerVersion.
        store.dispatch(AdminTransportState.Actions.GetPassengerList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.admin_booking_form_minimal, container, false)
        termsConditions = view.findViewById(R.id.terms_and_conditions)
        description = view.findViewById(R.id.description_value)
        property = view.findViewById(R.id.property)
        vehicle = view.findViewById(R.id.vehicle)
        dateTripStart = view.findViewById(R.id.date_trip_start)
        timeTripStart = view.findViewById(R.id.time_trip_start)
        driver = view.findViewById(R.id.driver_value)
        passengerList = view.findViewById(R.id.passenger_list)
        timeTripEnd = view.findViewById(R.id.time_trip_end)
        startOdometer = view.findViewById(R.id.start_odometer_value)
        endOdometer = view.findViewById(R.id.end_odometer_value)
        kilometers = view.findViewById(R.id.kilometers_value)
        totalTime = view.findViewById(R.id.total_time_value)
        // The driver row appears only once the start reading parses to a number above zero. For
        // example, "12.5" shows it, while "0", "" or "abc" leave it as it was. The name comes from
        // the trip's driver, then the current user, then a fixed placeholder.
        startOdometer.setListener(object: OnValueChangeListener {
            override fun onValueChanged(value: String) {
                if(!value.isNullOrBlank() && (value.toFloatOrNull() ?: 0f) > 0f) {
                    driver.visibility = View.VISIBLE
                    val first = if(transportObject?.driver == null) {
                        if(user?.user != null) {
                            "${user?.user?.firstName} ${user?.user?.lastName}"
                        } else "Unidentified Driver"
                    } else {
                        "${transportObject?.driver?.firstName} ${transportObject?.driver?.lastName}"
                    }

                    driver.value = first

                    setKilometers()
                }
            }
        })
        // Any edit to the end reading recomputes kilometres. setKilometers returns early while
        // either reading is blank.
        endOdometer.setListener(object: OnValueChangeListener {
            override fun onValueChanged(value: String) {
                setKilometers()
            }
        })
        // Duration is measured from the trip's stored start, not from the start time picker. An
        // end earlier than that start is moved one day later, so the trip counts as crossing
        // midnight. For example, a start of 22:30 and an end of 01:15 give 2h45m.
        timeTripEnd.setListener(object: OnValueChanged {
            override fun valueChanged(value: Date?) {
                val start = transportObject?.dateTimeStart?.time ?: 0
                val end = value?.time ?: 0
                val newEnd = if(end < start) {
                    val calendar = Calendar.getInstance()
                    calendar.time = value
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    calendar.time.time
                } else {
                    end
                }
                val totalTime = newEnd - start
                // Hours are whole multiples of 3,600,000 ms and minutes are the remainder. For
                // example, 9,900,000 ms gives 2 hours and 165 % 60 = 45 minutes, shown as
                // "02h45m". Only values 1..9 get a leading zero, so zero hours shows as "0h".
                val hours = (totalTime / (1000 * 60 * 60)).toInt()
                val hoursString = if(hours in 1..9) "0${Math.abs(hours)}" else "${Math.abs(hours)}"
                val totalMinutes = ((totalTime / 60000) % 60).toInt()
                val minutesString = if(totalMinutes in 1..9) "0${Math.abs(totalMinutes)}" else "${Math.abs(totalMinutes)}"
                this@TransportDetailForm.totalTime.value = "${hoursString}h${minutesString}m"
            }
        })
        cancelBtn = view.findViewById(R.id.cancel_transfer_btn)
        saveBtn = view.findViewById(R.id.book_transfer_btn)
        cancelBtn.setOnClickListener {
            // Cancelling needs the trip's transferId. A new booking has no trip, so confirming
            // only shows a toast. The outcome of a dispatched cancel arrives in newState through
            // cancelVersion.
            requireActivity().alert("Are you sure you want to delete this item?") {
                positiveButton(android.R.string.yes) {
                    val id = transportObject?.transferId
                    if(id != null) {
                        store.dispatch(AdminTransportState.Actions.CancelTrip(id))
                    } else {
                        Toast.makeText(requireActivity(), "Cannot cancel at this time", Toast.LENGTH_SHORT).show()
                    }
                }
                negativeButton(android.R.string.no) {

                }
            }.show()
        }
        // Saves only when validate reports true. validate calls its callback right away, so the
        // dispatch or the error toast happens within this click.
        saveBtn.setSafeOnClickListener {
            validate {
                if(it) {
                    // Each field prefers what is in the form and otherwise uses the loaded trip.
                    // Description falls back only on null, so an empty string is sent as is. A
                    // blank odometer falls back, but non-numeric text becomes null. An empty
                    // passenger selection becomes null and so falls back to the trip's stored ids,
                    // and a passenger without an id is sent as 0.
                    val bookTransfer = BookTransferModel(
                        transferId = transportObject?.transferId,
                        propertyId = property.propertyValue?.propertyId ?: transportObject?.propertyId,
                        vehicleId = vehicle.vehicleValue?.vehicleId ?: transportObject?.vehicleId,
                        dateTimeStart = if(dateTripStart.value != null) {
                            // The trip date and the start time are sent as two separate strings
                            // from two formats: the date with DATE_DATE_REVERSED and the time with
                            // DATE_TIME.
                            DateTimeFormatters.formatCurrentDate(dateTripStart.value, DateTimeEnums.DATE_DATE_REVERSED)
                        } else {
                            DateTimeFormatters.formatCurrentDate(transportObject?.dateTimeStart, DateTimeEnums.DATE_DATE_REVERSED)
                        },
                        timeStart = if(timeTripStart.value != null) {
                            DateTimeFormatters.formatCurrentDate(timeTripStart.value, DateTimeEnums.DATE_TIME)
                        } else {
                            DateTimeFormatters.formatCurrentDate(transportObject?.dateTimeStart, DateTimeEnums.DATE_TIME)
                        },
                        description = description.value ?: transportObject?.description,
                        startOdometer = if(!startOdometer.value.isNullOrBlank())
                            startOdometer.value?.toFloatOrNull()
                        else transportObject?.startOdometer,
                        endOdometer = if(!endOdometer.value.isNullOrBlank()) endOdometer.value?.toFloatOrNull()
                        else transportObject?.endOdometer,
                        dateTimeEnd = if(timeTripEnd.value != null) {
                            DateTimeFormatters.formatCurrentDate(timeTripEnd.value, DateTimeEnums.DATE_TIME)
                        } else {
                            // The end time is left null when neither the picker nor the trip has
                            // one.
                            transportObject?.dateTimeEnd?.let { end -> DateTimeFormatters.formatCurrentDate(end, DateTimeEnums.DATE_TIME) }
                        },
                        passengerIDs = passengerList.selectedPassengers?.let {
                            if(it.isNotEmpty()) {
                                it.map { passenger -> passenger.passengerId ?: 0 }
                            } else null
                        } ?: transportObject?.passengerIds
                    )
                    // formType goes with the model so the store can tell a new booking from an
                    // update. Success or failure comes back as a bookingVersion change.
                    store.dispatch(
                        AdminTransportState.Actions.BookOrUpdateTrip(
                        type = formType,
                        item = bookTransfer)
                    )
                } else {
                    Toast.makeText(requireActivity(), "Please fill out all required fields", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Initial driver visibility only. The start odometer listener can show the row later.
        driver.visibility = if(transportObject?.driver == null) View.GONE else View.VISIBLE
        // Must run after every lateinit view above is assigned, since setupViews and setValues
        // touch all of them.
        setupViews()
        return view
    }

    /**
     * The return inside each apply block is inlined, so it leaves setKilometers entirely when a
     * reading is blank. Non-numeric text counts as 0. For example, start "1200.5" and end "1250"
     * give 49.5, passed to format with 2 places. An end reading below the start gives a negative
     * value.
     */
    private fun setKilometers() {
        val end = endOdometer.value.apply {
            if(isNullOrBlank()) return
        }
        val start = startOdometer.value.apply {
            if(isNullOrBlank()) return
        }
        val startFloat = start?.toFloatOrNull() ?: 0f
        val totalKms = (end?.toFloatOrNull() ?: 0f) - startFloat
        kilometers.value = totalKms.format(2)
    }

    /**
     * Hints and selection types are set for every mode, then the when block decides which fields
     * each mode shows or locks.
     */
    private fun setupViews() {
        dateTripStart.hint = "Trip Date Start"
        timeTripStart.hintText = "Start Time"
        timeTripEnd.hintText = "End Time"
        property.hint = "Select Villa"
        vehicle.hint = "Select Vehicle"
        // The end time picker is given the trip's start date, which is the same moment the end
        // time listener measures from.
        timeTripEnd.dateSelected = transportObject?.dateTimeStart
        vehicle.type = 1
        property.type = 0
        when(formType) {
            0 -> {
                vehicle.visibility = View.GONE
                timeTripEnd.visibility = View.GONE
                startOdometer.visibility = View.GONE
                endOdometer.visibility = View.GONE
                kilometers.visibility = View.GONE
                totalTime.visibility = View.GONE
                cancelBtn.visibility = View.GONE
                passengerList.visibility = View.GONE
                saveBtn.text = "Save"
            }
            // A pending trip keeps the vehicle selectable, because disablePendingFields leaves it
            // alone. This matches validate requiring a vehicle in this mode.
            1 -> {
                disablePendingFields()
                termsConditions.visibility = View.GONE
                timeTripEnd.visibility = View.GONE
                startOdometer.visibility = View.GONE
                endOdometer.visibility = View.GONE
                kilometers.visibility = View.GONE
                totalTime.visibility = View.GONE
                cancelBtn.visibility = View.VISIBLE
                passengerList.visibility = View.GONE
                saveBtn.text = "Save"
            }
            // A current trip also locks property and vehicle. It leaves the end time, odometer,
            // kilometre, total time and passenger fields visible.
            2 -> {
                disablePendingFields()
                termsConditions.visibility = View.GONE
                property.isClickable = false
                property.isFocusable = false
                property.isEnabled = false
                vehicle.isClickable = false
                vehicle.isFocusable = false
                vehicle.isEnabled = false
                cancelBtn.visibility = View.VISIBLE
                passengerList.visibility = View.VISIBLE
                saveBtn.text = "Save"
            }
        }
        // Values are filled after visibility and locking are set, so they land in the configured
        // views.
        setValues()
    }

    private fun setValues() {
        description.value = transportObject?.description
        property.propertyValue = transportObject?.property
        vehicle.vehicleValue = transportObject?.vehicle
        dateTripStart.value = transportObject?.dateTimeStart
        driver.value = "${transportObject?.driver?.firstName} ${transportObject?.driver?.lastName}"
        timeTripStart.value = transportObject?.dateTimeStart
        timeTripEnd.value = transportObject?.dateTimeEnd
        // Plain let rather than ?.let, so null reaches the block and is handled there. A stored
        // start reading of 0 is treated as empty and shown blank, unlike the end reading and
        // kilometres, where 0 is still formatted.
        val start = transportObject?.startOdometer.let {
            if(it != null && it != 0f) {
                it.format(2)
            } else null
        }
        startOdometer.value = start
        val end = transportObject?.endOdometer.let {
            if(it != null) {
                it.format(2)
            } else null
        }
        endOdometer.value = end
        val kms = transportObject?.kilometers.let {
            if(it != null) {
                it.format(2)
            } else null
        }
        kilometers.value = kms
        totalTime.value = transportObject?.totalTime
        // Recomputes kilometres from the two odometer values just filled. When both are present,
        // this replaces the stored kilometres shown above.
        setKilometers()
    }

    /**
     * Locks the fields shared by pending and current trips. Vehicle is not included; mode 2 locks
     * it separately.
     */
    private fun disablePendingFields() {
        description.isClickable = false
        description.isFocusable = false
        description.isEnabled = false
        dateTripStart.isClickable = false
        dateTripStart.isFocusable = false
        dateTripStart.isEnabled = false
        timeTripStart.isClickable = false
        timeTripStart.isFocusable = false
        timeTripStart.isEnabled = false
        totalTime.isClickable = false
        totalTime.isFocusable = false
        totalTime.isEnabled = false
        property.isClickable = false
        property.isFocusable = false
        property.isEnabled = false
        kilometers.isClickable = false
        kilometers.isFocusable = false
        kilometers.isEnabled = false
    }

    /**
     * Every check runs instead of stopping at the first failure, so all missing fields show an
     * error together. Only modes 0 and 1 have required fields, so mode 2 always passes.
     */
    private fun validate(result: (Boolean) -> Unit) {
        var values = true
        when(formType) {
            0 -> {
                if(description.value.isNullOrEmpty()) {
                    values = false
                    description.setError("This field is required")
                }
                if(dateTripStart.value == null) {
                    values = false
                    dateTripStart.setError("This field is required")
                }
                if(timeTripStart.value == null) {
                    values = false
                    timeTripStart.setError("This field is required")
                }
                if(property.propertyValue == null) {
                    values = false
                    property.setError("This field is required")
                }
            }
            1 -> {
                if(vehicle.vehicleValue == null) {
                    values = false
                    vehicle.setError("This field is required")
                }
            }
        }
        result(values)
    }

    override fun onStart() {
        super.onStart()
        // Subscribes only to the adminTransportState slice. The onStop unsubscribe means results
        // are handled only while the form is visible, and the version counters keep their values
        // across a stop and start.
        store.subscribe(this) {
            it.select { state -> state.adminTransportState }
        }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    /**
     * Runs the UI work on the main thread, and only while a context exists. Each of the three
     * blocks reacts only when its own store version differs from the one this form last saw.
     */
    override fun newState(state: AdminTransportState?) {
        state?.let {
            context?.run {
                runOnUiThread {
                    // Maps the trip's stored ids to passenger objects in id order and drops ids
                    // missing from the list. A trip with no ids clears the selection. An empty or
                    // missing list leaves the selection untouched.
                    if(passengerVersions != state.passengerVersion) {
                        passengerVersions = state.passengerVersion
                        passengerListCollection = it.passengerLists
                        if(!passengerListCollection.isNullOrEmpty()) {
                            // Get all the ones that are selected
                            val selected = transportObject?.passengerIds.let { selectedIds ->
                                if(!selectedIds.isNullOrEmpty()) {
                                    selectedIds.mapNotNull { number ->
                                        passengerListCollection!!.firstOrNull { passenger ->
                                            number == passenger.passengerId
                                        }
                                    }
                                }
                                else null
                            }
                            passengerList.selectedPassengers = selected
                        }
                    }
                    if(updateVersion != state.bookingVersion) {
                        updateVersion = state.bookingVersion
                        // On success, the result flag and bookingVersion in the shared state are
                        // reset to 0. A later form, whose updateVersion also starts at 0, then
                        // sees no change and won't replay this result. On failure, only the flag
                        // is cleared, so a later form sees a version change but no flag and does
                        // nothing.
                        if(state.didSuccessfullyBook == true) {
                            state.didSuccessfullyBook = null
                            state.bookingVersion = 0
                            val first = if(formType == 0) "Successfully Booked Trip" else "Successfully Saved Trip"
                            val toast = Toast.makeText(requireActivity(), first, Toast.LENGTH_SHORT)
                            toast.show()
                            findNavController().popBackStack()
                        } else if(state.didSuccessfullyBook == false) {
                            state.didSuccessfullyBook = null
                            val toast = Toast.makeText(requireActivity(), if(formType == 0) "Failed to Book Trip" else "Failed to Save Trip", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                    if(cancelVersions != state.cancelVersion) {
                        cancelVersions = state.cancelVersion
                        // Same pattern as booking: cancelVersion is reset to 0 only on success.
                        // didSuccessfullyCancel is cleared after either outcome, so a later
                        // version change with no flag shows no toast.
                        if(state.didSuccessfullyCancel == true) {
                            state.cancelVersion = 0
                            val toast = Toast.makeText(requireActivity(), "Successfully cancelled trip", Toast.LENGTH_SHORT)
                            toast.show()
                            findNavController().popBackStack()
                        } else if(state.didSuccessfullyCancel == false) {
                            val toast = Toast.makeText(requireActivity(), "Failed to cancel trip", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        state.didSuccessfullyCancel = null
                    }
                }
            }
        }
    }
}
