/*
 * Shows a searchable list dialog in either single-choice or multi-choice mode. A caller gets an
 * instance from withContext, sets options with the chained setters, then calls show or
 * showMultiselect. Both methods inflate the dialog layout, draw one row per entry of filteredList
 * into listHolder, and redraw the rows each time the search text changes. In single-choice mode,
 * tapping a row reports that entry's index in the full dropdownList and closes the dialog. In
 * multi-choice mode, tapping a row toggles it in selectedList, and the done button reports the
 * list.
 */
package net.garlevel.hbt_wallet.components.dialogselectors

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding
import org.jetbrains.anko.setTextColor

/**
 * The constructor is private so every instance comes from withContext, which sets mContext.
 * Calling show before mContext is set would throw when the lateinit field is read.
 */
class DialogSelectorBuilder private constructor() {
    private var dialogView: View? = null
    private lateinit var mContext: Context
    private lateinit var builder: AlertDialog.Builder
    internal var dialog: AlertDialog? = null
    private var selectedIndex: Int = 0
    private var isMultiSelect: Boolean = false

    /**
     * dropdownList holds all entries and filteredList holds the rows currently drawn.
     * withDropdownList sets both, so the dialog first opens unfiltered.
     */
    internal var dropdownList: List<String> = listOf()
    private var selectedValue: String? = null
    /**
     * This list is changed in place by row taps. When it comes from selectedList(list), the
     * caller's own list is changed too.
     */
    internal var selectedList: MutableList<String> = arrayListOf()
    private var listHolder: LinearLayout? = null
    private var filteredList: List<String> = listOf()

    fun withMultiSelect(isMulti: Boolean): DialogSelectorBuilder {
        isMultiSelect = isMulti
        return this
    }

    /**
     * The list is stored by reference, not copied.
     */
    fun selectedList(list: MutableList<String>): DialogSelectorBuilder {
        selectedList = list
        return this
    }

    fun withSelectedIndex(index: Int): DialogSelectorBuilder {
        selectedIndex = index
        return this
    }

    fun withSelectedValue(sel: String?): DialogSelectorBuilder {
        selectedValue = sel
        return this
    }

    fun withDropdownList(list: List<String>): DialogSelectorBuilder {
        dropdownList = list
        filteredList = list
        return this
    }

    /**
     * The window animation is set before the dialog is shown. listHolder must be found before
     * buildMultiList runs, because the build methods use safe calls and would draw nothing while
     * it is null.
     */
    fun showMultiselect(selected: (selectedValues: List<String>) -> Unit) {
        builder = getAlertDialog()

        dialogView = getDialogView()
        if (dialogView != null) {
            dialog = builder.create()
            if (dialog?.window != null) {
                dialog?.window!!.attributes.windowAnimations = R.style.SlidingPushDialogAnimation
            }
            // The same layout id is looked up as a ScrollView here and as a NestedScrollView in
            // show.
            val scrollView = dialogView?.findViewById<ScrollView>(R.id.entity_list)
            val doneBtn = dialogView?.findViewById<TextView>(R.id.done_btn)
            scrollView?.visibility = View.VISIBLE

            listHolder = dialogView!!.findViewById(R.id.list_holder)
            buildMultiList()

            dialog?.setView(dialogView)
            val searchText = dialogView!!.findViewById<TextInputEditText>(R.id.search_value)
            searchText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Keep only entries containing the search text
                    filteredList = dropdownList.filter {
                        // The match is case-sensitive: "ab" keeps "cab" but drops "AB". Empty
                        // search text keeps every entry.
                        it.contains(s.toString())
                    }
                    buildMultiList()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            doneBtn?.setSafeOnClickListener {
                // The callback receives the live selectedList, not a snapshot.
                selected(selectedList)
                dialog?.dismiss()
            }

            dialog?.show()
        }
    }

    /**
     * Opens the dialog with the same setup as showMultiselect. Here a row tap both reports the
     * choice and closes the dialog.
     */
    fun show(selectedIndex: (selectedIndex: Int) -> Unit) {
        builder = getAlertDialog()
        dialogView = getDialogView()
        if (dialogView != null) {
            dialog = builder.create()
            if (dialog?.window != null) {
                dialog?.window!!.attributes.windowAnimations = R.style.SlidingPushDialogAnimation
            }
            val scrollView = dialogView?.findViewById<NestedScrollView>(R.id.entity_list)
            val doneBtn = dialogView?.findViewById<TextView>(R.id.done_btn)
            scrollView?.visibility = View.VISIBLE

            listHolder = dialogView!!.findViewById(R.id.list_holder)
            // The same tap handler is passed again after each filter, so taps behave the same
            // whether or not a search is active.
            buildOutList { index ->
                selectedIndex(index)
                dialog?.dismiss()
            }

            dialog?.setView(dialogView)
            val searchText = dialogView!!.findViewById<TextInputEditText>(R.id.search_value)
            searchText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Keep only entries containing the search text
                    filteredList = dropdownList.filter {
                        it.contains(s.toString())
                    }
                    buildOutList { index ->
                        selectedIndex(index)
                        dialog?.dismiss()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            // In single-choice mode, done closes the dialog without calling the callback.
            doneBtn?.setSafeOnClickListener {
                dialog?.dismiss()
            }

            dialog?.show()
        }
    }

    private fun buildMultiList() {
        listHolder?.removeAllViews()
        // The check is on dropdownList, not filteredList. Either an empty source list or a search
        // with no matches leaves the holder empty.
        if (dropdownList.isNotEmpty()) {
            for (s in filteredList) {
                val adapterView = LayoutInflater.from(mContext).inflate(R.layout.category_dropdown_adapter_item, listHolder, false)
                val mainHolder = adapterView.findViewById<LinearLayout>(R.id.text_item)
                val textView = adapterView.findViewById<TextView>(R.id.text_value)
                // Selected rows get the dark border background and white text. Other rows get a
                // transparent background and primary-colored text.
                mainHolder.setViewBackgroundWithoutResettingPadding(if (selectedList.contains(s)) R.drawable.border_background_dark else android.R.color.transparent)
                textView.setTextColor(mContext.getColor(if (selectedList.contains(s)) R.color.white else R.color.colorPrimary))
                textView.text = s
                mainHolder.setSafeOnClickListener {
                    if (selectedList.contains(s)) {
                        selectedList.remove(s)
                    } else {
                        selectedList.add(s)
                    }
                    // The whole list is redrawn so the highlight follows the toggle. Because the
                    // redraw reads the current filteredList, the search filter is kept.
                    buildMultiList()
                }
                listHolder?.addView(adapterView)
            }
        }
    }

    private fun buildOutList(selected: (index: Int) -> Unit) {
        listHolder?.removeAllViews()
        if (dropdownList.isNotEmpty()) {
            for (s in filteredList) {
                val adapterView = LayoutInflater.from(mContext).inflate(R.layout.category_dropdown_adapter_item, listHolder, false)
                val mainHolder = adapterView.findViewById<LinearLayout>(R.id.text_item)
                val textView = adapterView.findViewById<TextView>(R.id.text_value)
                // In this mode, only an entry equal to selectedValue is highlighted.
                mainHolder.setViewBackgroundWithoutResettingPadding(if (s == selectedValue) R.drawable.border_background_dark else android.R.color.transparent)
                textView.setTextColor(mContext.getColor(if (s == selectedValue) R.color.white else R.color.colorPrimary))
                textView.text = s
                mainHolder.setSafeOnClickListener {
                    // The reported index is into dropdownList, not filteredList. For example, with
                    // [a, b, c] filtered to [c], tapping c reports 2. For duplicate entries,
                    // indexOf returns the first one.
                    selected(dropdownList.indexOf(s))
                }
                listHolder?.addView(adapterView)
            }
        }
    }

    private fun getDialogView(): View? {
        val inflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with no parent, and the caller attaches it with dialog.setView.
        return inflater.inflate(R.layout.category_dialog_view, null)
    }

    private fun getAlertDialog(): AlertDialog.Builder {
        // A new builder with the LightDialog theme is created on each show call.
        return AlertDialog.Builder(mContext, R.style.LightDialog)
    }

    companion object {
        fun withContext(context: Context): DialogSelectorBuilder {
            return DialogSelectorBuilder().apply {
                mContext = context
            }
        }
    }
}
