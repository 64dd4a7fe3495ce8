/*
 * Presents a read-only text field that opens the system date dialog and holds the chosen day as a
 * Date. The value setter keeps the dialog on that date. On a change, it fills dateString (which
 * drives the shown text), calls the listener and swaps the trailing icon. When a date is set and
 * the remove button is on, a tap on that icon clears the value instead of opening the dialog.
 */
package net.garlevel.hbt_wallet.components.datepickerday

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.interfaces.OnDateSelect

class DatePickerDay
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : TextInputLayout(context, attrs) {
        private val textInputLayout by lazy {
            findViewById<TextInputLayout>(
                R.id.component_base_edit_date_time_text_input_layout,
            )
        }
        val textInputEditText by lazy {
            textInputLayout.findViewById<TextInputEditText>(
                R.id.component_base_edit_date_time_text_input_edit_text,
            )
        }
        private val datePicker: DatePickerDialog
        var hint: String? = null
            set(value) {
                if (value != field) {
                    field = value
                    textInputLayout.hint = field
                }
            }
        var value: Date? = null
            set(value) {
                // The layout error is cleared and the dialog resynced on every assignment, even an
                // unchanged one. A null value positions the dialog on today.
                textInputLayout.error = null
                val calendar = Calendar.getInstance()
                calendar.time = value ?: Date()
                val calendarYear = calendar.get(Calendar.YEAR)
                val calendarMonth = calendar.get(Calendar.MONTH)
                val calendarDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                datePicker.updateDate(
                    calendarYear,
                    calendarMonth,
                    calendarDayOfMonth,
                )
                if (field != value) {
                    field = value
                    if (value != null) {
                        // dateString receives ISO-format text, and its setter reformats it for
                        // display. Every non-null change reaches the listener, even within one
                        // month. Clearing to null does not call it.
                        dateString = DateTimeFormatters.formatCurrentDate(value, DateTimeEnums.DATE_ISO)
                        onDateSelectedListener?.onSelected(value)
                        error = null
                    } else {
                        dateString = null
                    }
                    if (showRemoveBtn == true) {
                        // The touch handler measures this end icon to detect a clearing tap. The
                        // close icon shows while a date is held, and the calendar icon shows once
                        // the date is cleared.
                        val btnRes = if (value != null) R.drawable.ic_close else R.drawable.ic_calendar
                        textInputEditText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context.getDrawable(btnRes),
                            null,
                        )
                    }
                }
            }
        var onDateSelectedListener: OnDateSelect<Date>? = null
        var dateString: String? = null
            set(value) {
                // Null empties the field.
                if (value != field) {
                    field = value
                    textInputEditText.setText(
                        value?.let {
                            DateTimeFormatters.formatDate(
                                it,
                                DateTimeEnums.DATE_DATE,
                            )
                        } ?: "",
                    )
                }
            }
        var minDate: Date? = null
            set(value) {
                field = value
                // Null leaves any earlier lower limit on the picker.
                value?.let {
                    datePicker.datePicker.minDate = it.getTime()
                }
            }
        var comparableStartValue: Date? = null
            set(value) {
                field = value
                // This writes the same minDate as minDate does, so whichever was set last decides
                // the lower limit.
                value?.let {
                    datePicker.datePicker.minDate = it.getTime()
                }
            }
        var comparableEndValue: Date? = null
            set(value) {
                field = value
                // Null keeps any earlier upper limit.
                value?.let {
                    datePicker.datePicker.maxDate = it.getTime()
                }
            }
        var showRemoveBtn: Boolean? = true
        var error: String? = null
            set(value) {
                field = value
                // The error is shown on the inner edit text, while the value setter clears the
                // outer layout's error.
                textInputEditText.error = field
            }

        init {
            // datePicker is assigned before inflation. A chosen day is routed through the value
            // setter. Focus is then cleared, so a later focus can open the dialog again.
            datePicker =
                DatePickerDialog(context).apply {
                    setOnDateSetListener { _, year, month, dayOfMonth ->
                        val date = dateComponentsToDate(year, month, dayOfMonth)
                        value = date
                        textInputEditText.clearFocus()
                    }
                    setOnCancelListener {
                        textInputEditText.clearFocus()
                    }
                }
            LayoutInflater.from(context).inflate(R.layout.watersports_date_picker, this, true)
            orientation = VERTICAL
            // TYPE_NULL stops keyboard input. The focus listener below also hides any open soft
            // keyboard before showing the dialog.
            textInputEditText.inputType = InputType.TYPE_NULL
            textInputEditText.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(windowToken, 0)
                    datePicker.show()
                }
            }
            textInputEditText.setOnTouchListener(
                object : OnTouchListener {
                    override fun onTouch(
                        v: View?,
                        event: MotionEvent?,
                    ): Boolean {
                        if (event?.action == MotionEvent.ACTION_UP) {
                            // With no date, or with the remove button off, any release opens the
                            // dialog and returns false, so the edit text still handles the touch.
                            if (dateString == null || showRemoveBtn != true) {
                                datePicker.show()
                            } else {
                                // A tap on the trailing drawable clears the selected date
                                if (event.x >= textInputEditText.width - textInputEditText.compoundDrawables[2].bounds.width()) {
                                    // The tap zone is measured from the right edge by the end
                                    // drawable's width. For example, with a 400-pixel field and a
                                    // 48-pixel icon, releases at x 352 or more land here.
                                    value = null
                                    dateString = null
                                    textInputEditText.text?.clear()
                                    // Consuming the release keeps it from reaching the edit text.
                                    return true
                                }
                            }
                        }
                        return false
                    }
                },
            )
        }

        private fun dateComponentsToDate(
            year: Int,
            month: Int,
            dayOfMonth: Int,
        ): Date {
            val calendar = Calendar.getInstance()
            // The time zone is the device default. Hours, minutes and seconds are zeroed, but the
            // millisecond field keeps whatever getInstance captured.
            calendar.set(
                year,
                month,
                dayOfMonth,
                0,
                0,
                0,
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

        fun getStorableDateString(): String? {
            // Returns null with no date, otherwise the value in the DATE_SERVER format.
            return value?.let {
                DateTimeFormatters.dateToString(
                    it,
                    DateTimeEnums.DATE_SERVER,
                )
            }
        }
    }
