/*
 * Presents a read-only text field that opens a 24-hour time dialog when focused and keeps the
 * picked time as a Date. The dialog callback turns hour and minute into a date on the day of
 * dateSelected and assigns it to value. The value setter notifies the registered OnValueChanged
 * listener, refreshes the shown text through timeString and clears errorText. Inflation in init
 * must run before the lazy views are first read, because they look up children of the inflated
 * layout.
 */
package net.garlevel.hbt_wallet.components.timepicker

import android.app.TimePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters

class TimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {

    private val textInputLayout: TextInputLayout by lazy {
        findViewById(R.id.component_base_edit_date_time_text_input_layout)
    }

    val textInputEditText: TextInputEditText by lazy {
        textInputLayout.findViewById(R.id.component_base_edit_date_time_text_input_edit_text)
    }

    var dateSelected: Date? = Date()

    /**
     * The dialog starts at 00:00 in 24-hour mode.
     */
    private val timePicker: TimePickerDialog = TimePickerDialog(
        context,
        { _, hour, minute ->
            value = timeComponentToDate(hour, minute)
            // Dropping focus lets the next tap focus the field again and reopen the dialog, on
            // pick and on cancel alike.
            textInputEditText.clearFocus()
        },
        0,
        0,
        true
    ).apply {
        setOnCancelListener {
            textInputEditText.clearFocus()
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.time_picker_layout, this, true)

        orientation = VERTICAL

        textInputEditText.apply {
            // TYPE_NULL stops typed input, so focus instead hides any soft keyboard and shows the
            // time dialog.
            inputType = InputType.TYPE_NULL
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    this@TimePicker.context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(
                        this@TimePicker.windowToken,
                        0
                    )
                    timePicker.show()
                }
            }
        }
    }


    private var listener: OnValueChanged? = null

    fun setListener(listener: OnValueChanged) {
        this.listener = listener
    }

    fun removeListener() {
        this.listener = null
    }

    var hintText: String? = null
        set(newValue) {
            if (field != newValue) {
                field = newValue
                textInputLayout.hint = field
            }
        }

    var timeString: String? = null
        set(value) {
            if (field != value) {
                field = value
                textInputEditText.setText(
                    DateTimeFormatters.formatDate(value, DateTimeEnums.DATE_TIME)
                )
            }
        }

    var errorText: String? = null
        set(value) {
            field = value
            textInputEditText.error = field
        }

    /**
     * Only a changed date triggers work. The listener runs before the field is stored, so reading
     * this property inside it still gives the old date. A non-null date clears any error.
     */
    var value: Date? = null
        set(newValue) {
            if (field != newValue) {
                listener?.valueChanged(newValue)

                field = newValue
                // The date is formatted as DATE_ISO text, which the timeString setter then passes
                // to formatDate with DATE_TIME for display.
                timeString = DateTimeFormatters.formatCurrentDate(
                    dateItem = field, format = DateTimeEnums.DATE_ISO
                )

                if (newValue != null) {
                    errorText = null
                }
            }
        }

    /**
     * Year, month and day come from dateSelected, or from today if it is null, and seconds are
     * zero. For example, a dateSelected of 5 March with hour 14 and minute 30 gives 5 March
     * 14:30:00 in the default time zone.
     */
    internal fun timeComponentToDate(hour: Int, minute: Int): Date {
        val cal = Calendar.getInstance().apply {
            time = dateSelected ?: Date()
        }
        return Calendar.getInstance().apply {
            set(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                hour,
                minute,
                0
            )
        }.time
    }
}
