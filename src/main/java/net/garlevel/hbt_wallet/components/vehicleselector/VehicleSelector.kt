/*
 * Shows a bottom-sheet list of vehicles by registration number and reports the index of the tapped
 * one. An instance is built with withContext and optionally set up through the chainable
 * withSelectedVehicle and withVehicleList. showSlider then inflates the sheet, creates the dialog
 * and has drawView add one row per vehicle and show it. A tap on a row passes its index to the
 * caller's callback and then dismisses the sheet.
 */
package net.garlevel.hbt_wallet.components.vehicleselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding
import net.garlevel.hbt_wallet.models.transport.VehicleModel

class VehicleSelector private constructor() {

    private lateinit var mContext: Context
    internal var vehicleList: List<VehicleModel> = emptyList()
    private var selectedVehicle: String? = null
    private var dialogView: View? = null
    private var listParent: LinearLayout? = null
    internal var dialog: BottomSheetDialog? = null


    fun withSelectedVehicle(value: String?): VehicleSelector{
        selectedVehicle = value
        return this
    }

    fun withVehicleList(value: List<VehicleModel>?): VehicleSelector{
        vehicleList = value ?: emptyList()
        return this
    }


    companion object {

        fun withContext(context: Context): VehicleSelector {
            val selector = VehicleSelector()
            selector.mContext = context
            return selector
        }
    }

    fun showSlider(selected: (vehicleIndex: Int) -> Unit){
        dialogView = getDialogView()
        listParent = dialogView?.findViewById<View>(R.id.list_parent) as LinearLayout

        dialog = BottomSheetDialog(mContext)

        val closeBtn: ImageView = dialogView?.findViewById(R.id.close_btn)!!
        closeBtn.setSafeOnClickListener {
            dialog?.dismiss()
        }

        dialog?.setContentView(dialogView!!)

        // The dialog must already exist here, because drawView ends by calling show on it.
        drawView{ index ->
            selected(index)
            dialog?.dismiss()
        }


    }

    private fun drawView(selected: (vehicleIndex: Int) -> Unit){
        // Clears rows left from any earlier draw so they are not duplicated.
        listParent?.removeAllViews()
        vehicleList.forEach { vehicle ->
            val view = LayoutInflater.from(mContext).inflate(R.layout.property_list_item,
                listParent, false)
            val parent: LinearLayout = view.findViewById(R.id.transaction_holder)
            val account: TextView = view.findViewById(R.id.property_name)
            account.text = vehicle.registrationNumber.toString()

            // The row matching selectedVehicle gets the dark border and white text, and every
            // other row gets the plain border and primary-dark text.
            if(vehicle.registrationNumber == selectedVehicle){
                parent.setViewBackgroundWithoutResettingPadding(R.drawable.border_background_dark)
                account.setTextColor(mContext.resources.getColor(R.color.white))
            }
            else{
                parent.setViewBackgroundWithoutResettingPadding(R.drawable.button_border_background)
                account.setTextColor(mContext.resources.getColor(R.color.colorPrimaryDark))
            }


            parent.setSafeOnClickListener {
                // indexOf returns the first equal entry, so two equal models in the list both
                // report the lower index, for example 0.
                selected(vehicleList.indexOf(vehicle))
            }

            listParent?.addView(view)
        }
        dialog?.show()
    }

    private fun getDialogView() : View{
        return LayoutInflater.from(mContext).inflate(R.layout.vehicle_selector, null)
    }
}
