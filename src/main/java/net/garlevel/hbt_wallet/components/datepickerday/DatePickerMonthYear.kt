/*
 * A form field that shows a month and year as read-only text and lets the user pick them from a
 * MonthPickerDialog instead of typing. When the inner edit text gains focus, the keyboard is
 * hidden and the dialog opens. The dialog's callback sets value, whose setter stores an ISO string
 * in dateString, and dateString's setter reformats that string into the card-style text shown on
 * screen. The views are looked up lazily, so the properties that touch them need the layout
 * inflated in init.
 */
package net.garlevel.hbt_wallet.components.datepickerday

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.whiteelephant.monthpicker.MonthPickerDialog

import java.util.Calendar
import java.util.Date

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.interfaces.OnDateSelect

class DatePickerMonthYear @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    var onDateSelectedListener: OnDateSelect<Date>? = null

    var value : Date? = null
        set(value) {
            // The layout's error is cleared on every assignment, even when the date is unchanged.
            textInputLayout.error = null
            if (value != field) {
                field = value
                if (field != null) {
                    // The text is stored in ISO form and turned into card-style display text by
                    // the dateString setter.
                    dateString = DateTimeFormatters.formatCurrentDate(
                        field,
                        DateTimeEnums.DATE_ISO
                    )
                } else {
                    dateString = null
                }
                // Only a non-null choice notifies the listener and clears the error, so setting
                // null blanks the text without any callback.
                if (value != null) {
                    onDateSelectedListener?.onSelected(value)
                    error = null
                    textInputEditText.clearFocus()
                }

            }
        }

    var hint : String? = "Exiry Date"
        set(value) {
            if (value != field) {
                field = value
                textInputLayout.hint = field
            }
        }

    private val textInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.component_base_edit_date_time_text_input_layout)
    }

    val textInputEditText: TextInputEditText by lazy {
        textInputLayout.findViewById<TextInputEditText>(R.id.component_base_edit_date_time_text_input_edit_text)
    }

    /**
     * Setting this directly changes the shown text without changing value; null shows empty text.
     */
    var dateString: String? = null
        set(value) {
            if (value != field) {
                field = value
                val current = field
                textInputEditText.setText(
                    if (current != null) DateTimeFormatters.formatDate(
                        current,
                        DateTimeEnums.DATE_CREDIT_CARD
                    ) else ""
                )
            }
        }

    var error: String? = null
        set(value) {
            field = value
            textInputEditText.error = field
        }

    init {
            LayoutInflater.from(context).inflate(
            R.layout.watersports_date_picker,
            this,
            true
        )

        orientation = VERTICAL

        textInputEditText.apply {
            // TYPE_NULL stops the field from taking typed input, so the picker is the only way to
            // enter a date.
            inputType = InputType.TYPE_NULL
            // Open the month picker instead of the keyboard when the field gets focus
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val imm: InputMethodManager =
                        context.getSystemService(InputMethodManager::class.java)
                    // Uses this view's window token to dismiss any soft keyboard that focus may
                    // have opened.
                    imm.hideSoftInputFromWindow(this@DatePickerMonthYear.windowToken, 0)
                    datePicker()
                    // Focus is dropped so that a later tap focuses the field again and reopens the
                    // picker.
                    v.clearFocus()
                }
            }
        }
    }


    /**
     * Holds a single listener, so a new one replaces the old one.
     */
    fun addOnValueChangeListener(listener: OnDateSelect<Date>) {
        this.onDateSelectedListener = listener
    }

    fun removeOnValueChangeListener() {
        this.onDateSelectedListener = null
    }


    private fun datePicker() {
        val calendar = Calendar.getInstance().apply {
            // The picker starts at the current value, or at the present time when there is none.
            this.time = value ?: Date()
        }
        val builder = MonthPickerDialog.Builder(context, { month, year ->
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.YEAR, year)
                value = calendar.time
            },
            calendar[Calendar.YEAR], calendar[Calendar.MONTH])

        // The year range is relative to the start year: a start year Y allows Y-10 through Y+50.
        builder.setActivatedMonth(calendar[Calendar.MONTH])
            .setMinYear(calendar[Calendar.YEAR] - 10)
            .setActivatedYear(calendar[Calendar.YEAR])
            .setMaxYear(calendar[Calendar.YEAR] + 50)
            .setMinMonth(Calendar.JANUARY)
            .setTitle("Select month and year")
            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
            .setOnMonthChangedListener { }
            .setOnYearChangedListener { }
            .build()
            .show()
    }
}
