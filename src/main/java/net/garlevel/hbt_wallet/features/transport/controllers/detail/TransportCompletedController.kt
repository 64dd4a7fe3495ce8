/*
 * Shows a read-only detail screen for one finished transport trip. onCreate decodes the trip from
 * a JSON string in the fragment arguments under "transportItem", or shows a toast and pops the
 * back stack when that string is blank. onCreateView then inflates the layout, binds each TextView
 * and calls setUi only if the trip was decoded, so onCreate must run first. setUi copies the
 * trip's fields into those views and adds one TextView per passenger, or a placeholder when there
 * are none.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.transport.TransportModel

class TransportCompletedController : BaseInputFragment() {
    /**
     * Set only when the argument holds non-blank JSON and stays uninitialized otherwise, which is
     * why onCreateView checks isInitialized before touching it.
     */
    private lateinit var transportItem: TransportModel;
    private lateinit var voyageDate: TextView;
    private lateinit var voyageDescription: TextView;
    private lateinit var villaCode: TextView;
    private lateinit var driverName: TextView;
    private lateinit var startTime: TextView;
    private lateinit var endTime: TextView;
    private lateinit var registrationNumber: TextView;
    private lateinit var startOdometer: TextView;
    private lateinit var endOdometer: TextView;
    private lateinit var kilometers: TextView;
    private lateinit var totalTime: TextView;
    private lateinit var passengerHolder: LinearLayout;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle at all, neither branch runs, so transportItem stays
        // uninitialized and no toast is shown.
        arguments?.let {
            var transportItem = it.getString("transportItem")
            if(!transportItem.isNullOrBlank()){
                this.transportItem = Gson().fromJson(transportItem, TransportModel::class.java)
            }else{
                Toast.makeText(requireActivity(), "This transaction is not available at this time", Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.transport_completed_view, container, false)
        voyageDate = view.findViewById(R.id.voyage_date)
        voyageDescription = view.findViewById(R.id.voyage_description)
        villaCode = view.findViewById(R.id.villa_code)
        driverName = view.findViewById(R.id.driver_name)
        startTime = view.findViewById(R.id.start_time)
        endTime = view.findViewById(R.id.end_time)
        registrationNumber = view.findViewById(R.id.registration_number)
        startOdometer = view.findViewById(R.id.start_odometer)
        endOdometer = view.findViewById(R.id.end_odometer)
        kilometers = view.findViewById(R.id.kilometers)
        totalTime = view.findViewById(R.id.total_time)
        passengerHolder = view.findViewById(R.id.passenger_holder)

        // Skipping setUi here avoids an UninitializedPropertyAccessException on the path where the
        // blank argument already popped the back stack.
        if (::transportItem.isInitialized) setUi()
        return view
    }
    private fun setUi(){
        // The same start timestamp is formatted twice, once as a date here and once as a time for
        // startTime below.
        voyageDate.text = DateTimeFormatters.formatCurrentDate(transportItem.dateTimeStart, DateTimeEnums.DATE_DATE)
        voyageDescription.text = transportItem.description
        villaCode.text = transportItem.property.sku
        driverName.text = "${transportItem.driver?.firstName} ${transportItem.driver?.lastName}"
        startTime.text = DateTimeFormatters.formatCurrentDate(transportItem.dateTimeStart, DateTimeEnums.DATE_TIME)
        endTime.text = DateTimeFormatters.formatCurrentDate(transportItem.dateTimeEnd, DateTimeEnums.DATE_TIME)
        registrationNumber.text = transportItem.vehicleRegistrationNumber
        // A null reading sets the text to null, which shows as empty; a reading of 12.5 shows as
        // "12.50".
        startOdometer.text = transportItem.startOdometer?.format(2)
        endOdometer.text = transportItem.endOdometer?.format(2)
        kilometers.text = transportItem.totalKilometres?.format(2)
        totalTime.text = transportItem.totalTime
        val passengers = transportItem.passengers;
        // A null list and an empty list both fall through to the placeholder branch.
        if((passengers?.size ?: 0)>0){

            passengers?.forEach { passenger->
                val textView = TextView(context);
                textView.text = "${passenger.firstName} ${passenger.lastName}"
                // Rows are appended rather than replaced, but passengerHolder comes from this
                // inflation, so rows from an earlier view are not carried over.
                passengerHolder.addView(textView)
            }

        }else{
            val textView = TextView(context);
            textView.text = "No passengers added"
            passengerHolder.addView(textView)
        }


    }
}
/**
 * Builds the pattern from the digit count, so digits 2 gives "%.2f" and 3.14159f becomes "3.14".
 * String.format uses the default locale, so the decimal separator may be a comma.
 */
fun Float.format(digits: Int) = "%.${digits}f".format(this)
