/*
 * Shows month and year pickers in a dialog fragment and reports the choice through a
 * DatePickerDialog.OnDateSetListener. setListener must be called before OK is pressed, since the
 * OK handler dereferences the listener with !!. That handler passes no DatePicker and a day of 0.
 */
package net.garlevel.watersports.components.datepicker

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import net.garlevel.hbt_wallet.R
import java.util.Calendar

class MonthYearPickerDialog : DialogFragment() {
    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setListener(listener: DatePickerDialog.OnDateSetListener?) {
        this.listener = listener
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity)
        // Throws if the fragment is not attached to an activity when the dialog is built.
        val inflater = activity!!.layoutInflater
        val cal = Calendar.getInstance()
        val dialogView: View = inflater.inflate(R.layout.date_picker_dialog, null)
        val monthPicker = dialogView.findViewById<View>(R.id.picker_month) as NumberPicker
        val yearPicker = dialogView.findViewById<View>(R.id.picker_year) as NumberPicker

        // Months are zero-based as in Calendar, so the picked value matches Calendar.MONTH
        // directly; March is 2.
        monthPicker.minValue = 0
        monthPicker.maxValue = 11
        monthPicker.value = cal[Calendar.MONTH]

        val year = cal[Calendar.YEAR]
        // The current year is the lowest choice, so past years can't be picked, and the range ends
        // at MAX_YEAR.
        yearPicker.minValue = year
        yearPicker.maxValue = MAX_YEAR
        yearPicker.value = year

        dialog.setView(dialogView)
            .setPositiveButton("OK") { _, _ -> listener!!.onDateSet(null, yearPicker.value, monthPicker.value, 0) }
            .setNegativeButton("CANCEL") { _, _ -> this@MonthYearPickerDialog.dialog!!.cancel() }

        return dialog.create()
    }

    companion object {
        private const val MAX_YEAR: Int = 2099
    }
}
