/*
 * Shows a read-only text field that, when focused, opens a dialog listing nameList as checkboxes
 * and writes the tapped entry into selection. The selection setter drives the rest: it updates the
 * text, clears error or selectedList, notifies onChangeListener and swaps the trailing icon
 * between close and arrow-down. A touch on that close icon resets selection to null. Cancelling or
 * picking in the dialog clears focus, so the next focus opens it again. The dialog, its view and
 * its rows are rebuilt on each focus gain.
 */
package net.garlevel.hbt_wallet.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.interfaces.OnDropDownSelected

class CategoryDropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): LinearLayout(context, attrs) {
    /**
     * Looked up lazily, so the first access in init comes after the component layout has been
     * inflated into this view.
     */
    private val textInputLayout: TextInputLayout by lazy { findViewById(R.id.component_base_edit_date_time_text_input_layout) }
    val textInputEditText: TextInputEditText by lazy { textInputLayout.findViewById(R.id.component_base_edit_date_time_text_input_edit_text) }

    /**
     * Holds at most one name in practice, because a new pick clears it before adding, and it is
     * emptied whenever selection becomes null. It decides which checkbox starts checked.
     */
    var selectedList: MutableList<String?> = mutableListOf()

    var onChangeListener: OnDropDownSelected<String?>? = null
    var shouldDisable = false
        set(value) {
            if (value != field) {
                field = value
            }
        }

    /**
     * Setting the models also replaces nameList with their names, which is what the dialog shows.
     * A null list makes nameList null, and the dialog then has no rows.
     */
    var list: List<DropDownModel>? = emptyList()
        set(value) {
            if (value != field) {
                field = value
                nameList = field?.map {
                    it.name
                }
            }
        }

    var nameList: List<String?>? = emptyList()
        set(value) {
            if (value != field) {
                field = value
            }
        }

    var hint: String? = null
        set(value) {
            if (value != field) {
                field = value
                textInputLayout.hint = field
            }
        }

    var error: String? = null
        set(value) {
            field = value
            textInputEditText.error = field
        }

    var selection: String? = null
        set(value) {
            if (value != field) {
                field = value
                textInputEditText.setText(field)

                // A non-null pick removes any error, while null also forgets the checked entry.
                // The listener hears every change, including resets to null.
                if (field != null) error = null else selectedList.clear()
                onChangeListener?.onSelected(field)

                // The end drawable becomes the close icon while something is selected. The touch
                // listener in init uses its width to find the tap area.
                textInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, if (field != null) {
                    context.getDrawable(R.drawable.ic_close)
                } else context.getDrawable(R.drawable.ic_arrow_down),
                    null)
            }
        }



    private lateinit var builder: AlertDialog.Builder
    private var dialog: AlertDialog? = null
    private var dialogView: View? = null
    private var listHolder: LinearLayout? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.category_dropdown_component, this, true)

        orientation = VERTICAL


        // TYPE_NULL and the hidden soft-input mode keep a keyboard from opening, since focus only
        // serves to open the dialog. The context must be an Activity, or the cast fails.
        textInputEditText.inputType = InputType.TYPE_NULL
        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        textInputEditText.onFocusChangeListener = OnFocusChangeListener { p0, p1 ->
            onFocusChanged(p0, p1)
        }
        // Tapping the trailing close icon clears the current selection
        textInputEditText.setOnTouchListener(object: OnTouchListener{
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null && p1.action == MotionEvent.ACTION_UP) {
                    // Counts as a clear tap only when something is selected and the finger lifts
                    // within the end drawable's width from the right edge. For example, with a
                    // width of 300 and an icon width of 48, x must be at least 252.
                    if (selection != null && p1.x >= textInputEditText.width - textInputEditText.compoundDrawables[2].bounds.width()
                    ) {
                        selection = null
                        selectedList.clear()
                        textInputEditText.text?.clear()
                        return true
                    }
                }
                return false
            }
        })
    }

    fun addOnValueChangeListener(listener: OnDropDownSelected<String?>) {
        onChangeListener = listener
    }

    fun removeOnValueChangeListener() {
        onChangeListener = null
    }


    /**
     * Does nothing when shouldDisable is true or when focus is lost.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (!shouldDisable) {
            if (hasFocus) {
                builder = getAlertDialog()
                dialogView = getDialogView()
                if (dialogView != null) {

                    // Both the button and an outside cancel clear focus. Without that, the field
                    // would stay focused and a later tap would not fire a new focus change.
                    builder.setNegativeButton("Cancel") { dialogInterface, i ->
                        textInputEditText.clearFocus()
                        dialogInterface.dismiss()
                    }
                    builder.setOnCancelListener { textInputEditText.clearFocus() }
                    dialog = builder.create()
                    if (dialog!!.window != null) {
                        dialog!!.window!!.attributes.windowAnimations = R.style.SlidingPushDialogAnimation
                    }
                    val scrollView = dialogView?.findViewById<NestedScrollView>(R.id.scroll_view)
                    scrollView?.visibility = View.VISIBLE
                    listHolder = dialogView!!.findViewById(R.id.list_holder)
                    // selectedItem[0] is the name just added. Focus is cleared first, so the
                    // resulting focus-loss call does nothing.
                    buildOutList { selectedItem ->
                        textInputEditText.clearFocus()
                        selection = selectedItem[0]
                        dialog?.dismiss()
                    }
                    dialog?.setView(dialogView)
                    dialog?.show()
                }
            }
        }
    }

    private fun buildOutList(listener: (MutableList<String?>) -> Unit) {
        listHolder?.removeAllViews()
        if (!nameList.isNullOrEmpty()) {
            nameList?.forEach { text ->
                val view = LayoutInflater.from(context).inflate(R.layout.dropdown_item, listHolder, false)
                val textView = view.findViewById<CheckBox>(R.id.category_select)
                // For example, with names Food and Rent and Rent chosen, Rent starts checked.
                // Tapping Rent again unchecks it and leaves the dialog open with selection
                // unchanged, while tapping Food replaces the list and closes the dialog.
                textView.isChecked = selectedList.contains(text)
                textView.text = text
                textView.setOnClickListener {
                    if (selectedList.contains(text)) {
                        selectedList.remove(text)
                    } else {
                        selectedList.clear()
                        selectedList.add(text)
                        listener(selectedList)
                    }
                }
                listHolder?.addView(view)
            }
        }
    }

    /**
     * Inflated without a parent, since the AlertDialog receives it through setView before show.
     */
    private fun getDialogView(): View? {
        val inflater = context?.let { it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
        return inflater?.inflate(R.layout.category_dialog_view, null)
    }

    private fun getAlertDialog(): AlertDialog.Builder {
        return AlertDialog.Builder(context!!)
    }

}
