/*
 * Shows the selected month as a horizontal row with the month name and year. Tapping the row opens
 * a month-and-year dialog, and the dialog's result goes back through the value setter. That setter
 * is the only place the label text is written. It calls the single listener only when the
 * year-month pair changes.
 */
package net.garlevel.hbt_wallet.components.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.interfaces.OnDateSelect

class WatersportsDatePicker
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val dateTextHolder by lazy { findViewById<LinearLayout>(R.id.date_text_holder) }
    private val dateText by lazy { findViewById<TextView>(R.id.date_text_view) }
    var onDateSelectedListener: OnDateSelect<Date>? = null
    var externallySetDate: Date? = Date()
    var value: Date? = Date()
        set(value) {

            if (value != field) {
                val displayedDateCal = Calendar.getInstance()
                displayedDateCal.time = field ?: Date()
                val selectedDateCal = Calendar.getInstance()
                selectedDateCal.time = value ?: Date()
                // Both dates become a year-month key with a zero-based month, and a null side
                // counts as now. For example, moving from day 5 to day 20 of one month gives equal
                // keys, so no listener call.
                val displayedDataHash =  "${displayedDateCal.get(Calendar.YEAR)}" +
                        "-${displayedDateCal.get(Calendar.MONTH)}"
                val selectedDateHash = "${selectedDateCal.get(Calendar.YEAR)}" +
                        "-${selectedDateCal.get(Calendar.MONTH)}"
                // Listeners are only notified when the month or year changes
                if (value != null && displayedDataHash != selectedDateHash) {
                    onDateSelectedListener?.onSelected(value!!)
                }
                // The field is stored after the listener runs, so a listener reading value still
                // sees the previous date.
                field = value
                value?.let {
                    // Uses the default locale. A null value leaves the old label on screen.
                    dateText.text = SimpleDateFormat("MMMM yyyy").format(it)
                }

            }
        }

    init {
        // Inflation must precede the value assignment below, because the setter reaches dateText
        // through findViewById.
        LayoutInflater.from(context).inflate(R.layout.date_picker_layout, this, true)
        orientation = HORIZONTAL
        // The declaration stored a Date without running the setter. This assignment goes through
        // the setter so the label gets its first text, and no listener is attached yet.
        value = Date()
        dateTextHolder.setSafeOnClickListener {
            dialog()
        }
    }

    private fun dialog() {
        val calendar = Calendar.getInstance()
        calendar.time = value ?: externallySetDate
        // The years offered run from ten before to fifty after the opening year, with all twelve
        // months. The empty change listeners do nothing while the user scrolls.
        MonthPickerDialog.Builder(context,
                { month, year ->
                    calendar.set(Calendar.MONTH, month)
                    // Only month and year are replaced. The day and time of the starting date are
                    // kept.
                    calendar.set(Calendar.YEAR, year)
                    value = calendar.time

                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH])
                .setActivatedMonth(calendar[Calendar.MONTH])
                .setMinYear(calendar[Calendar.YEAR] - 10)
                .setActivatedYear(calendar[Calendar.YEAR])
                .setMaxYear(calendar[Calendar.YEAR] + 50)
                .setMinMonth(0)
                .setTitle("Select month and year")
                .setMonthRange(0, 11)
                .setOnMonthChangedListener { }
                .setOnYearChangedListener { }
                .build()
                .show()
    }

    private fun dateComponentsToDate(
            year: Int,
            month: Int,
            dayOfMonth: Int
    ): Date {
        val timezone = SimpleTimeZone(
                /* offset = */ 0,
                /* ID = */ "UTC"
        )
        val calendar = Calendar.getInstance(timezone)

        calendar.set(
                /* year = */ year,
                /* month = */ month,
                /* dayOfMonth = */ dayOfMonth,
                /* hourOfDay = */ 0,
                /* minute = */ 0,
                /* second = */ 0
        )

        return calendar.time
    }

    // One listener slot: each add replaces the previous listener.
    fun addOnValueChangeListener(listener: OnDateSelect<Date>) {
        onDateSelectedListener = listener
    }

    fun removeOnValueChangeListener() {
        onDateSelectedListener = null
    }

}
