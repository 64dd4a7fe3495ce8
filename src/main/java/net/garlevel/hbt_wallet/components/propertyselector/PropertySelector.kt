/*
 * Shows a bottom sheet listing properties so the user can pick one. The chain is withContext, then
 * withPropertyList, then showSlider. showSlider inflates property_selector and wires the close
 * button. drawView adds one row per property, highlights the row whose id matches the stored
 * current property, and shows the sheet. Tapping a row passes its propertyId to the caller's
 * callback and then dismisses the sheet.
 */
package net.garlevel.hbt_wallet.components.propertyselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding
import net.garlevel.hbt_wallet.models.user.PropertyModel

import org.jetbrains.anko.textColor

class PropertySelector private constructor() {
    private lateinit var mContext: Context
    /**
     * Read once when the instance is constructed, so a preference change made afterwards does not
     * move the highlight on this instance.
     */
    private var currentSelectedPropertyId = WatersportsApplication.prefs.currentProperty

    private var propertyList: List<PropertyModel> = emptyList()

    internal var dialog: BottomSheetDialog? = null
    private var listParent: LinearLayout? = null
    private var dialogView: View? = null


    companion object {
        fun withContext(context: Context) = PropertySelector().apply {
            mContext = context
        }
    }

    fun withPropertyList(properties: List<PropertyModel>?) = apply {
        // A null list becomes empty, and the sheet then opens with no rows.
        propertyList = properties ?: emptyList()
    }

    fun showSlider(selected: ((Int?) -> Unit)) {
        dialogView = getDialogView()
        // drawView adds rows to listParent, so listParent must be set here before drawView runs.
        listParent = dialogView?.findViewById<View>(R.id.list_parent) as LinearLayout
        dialog = BottomSheetDialog(mContext)
        (dialogView?.findViewById<View>(R.id.close_btn) as ImageView).setSafeOnClickListener{
            dialog?.dismiss()
        }
        dialog?.setContentView(dialogView!!)
        // Wrapping the caller's callback makes the sheet close right after a selection is
        // reported.
        drawView {
            selected(it)
            dialog?.dismiss()
        }
    }

    private fun drawView(selected: ((Int?) -> Unit)) {
        // Clearing first keeps repeated draws from stacking duplicate rows.
        listParent?.removeAllViews()
        for (propertyModel in this.propertyList)
        {
            // Inflating with the parent but attachToRoot false gives the row LinearLayout params
            // without adding it; addView below attaches it.
            val transactionItemView = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.property_list_item,
                    listParent,
                    false
                )
            transactionItemView.run {
                val propertyItemHolder = findViewById<LinearLayout>(R.id.transaction_holder)
                val propertyNameView = findViewById<TextView>(R.id.property_name)
                propertyNameView.text = propertyModel.name.toString()
                // Both branches set background and text color explicitly. For example, if the
                // stored id is 3, the row with propertyId 3 gets the dark border and white text.
                // Every other row gets the plain border and primary-dark text.
                if (propertyModel.propertyId == currentSelectedPropertyId) {
                    propertyItemHolder.setViewBackgroundWithoutResettingPadding(R.drawable.border_background_dark)
                    propertyNameView.textColor = mContext.resources.getColor(R.color.white)
                } else {
                    propertyItemHolder.setViewBackgroundWithoutResettingPadding(R.drawable.button_border_background)
                    propertyNameView.textColor = mContext.resources.getColor(R.color.colorPrimaryDark)
                }

                propertyItemHolder.setSafeOnClickListener {
                    selected(propertyModel.propertyId)
                }
            }

            listParent?.addView(transactionItemView)
        }
        // Shown only after all rows are added, so the sheet opens fully populated.
        dialog?.show()
    }

    private fun getDialogView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.property_selector,
            null)
    }
}
