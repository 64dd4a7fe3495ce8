/*
 * Shows one vehicle's image, make, model and registration in an inflated layout. Every field is
 * refreshed whenever vehicle is assigned. The child views are looked up lazily, after init has
 * inflated them.
 */
package net.garlevel.hbt_wallet.features.transport.components.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.models.transport.VehicleModel

class VehicleComponent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    /**
     * Assigning null also refreshes the views, clearing the make and model texts.
     */
    var vehicle: VehicleModel? = null
        set(value) {
            field = value
            setView()
        }

    private val imageHolder: ImageView by lazy { findViewById(R.id.image_holder) }
    private val carMake: TextView by lazy { findViewById(R.id.car_make) }
    private val carModel: TextView by lazy { findViewById(R.id.car_model) }
    private val carRegistration: TextView by lazy { findViewById(R.id.car_registration) }

    init {
        LayoutInflater.from(context).inflate(R.layout.vehicle_component, this, true)
    }

    private fun setView() {

        imageHolder.loadImage(vehicle?.documentId)
        carMake.text = vehicle?.make
        carModel.text = vehicle?.model
        // For example, registration "AB12" and colour "Red" give "AB12 (Red)". buildString appends
        // a null value as the word null.
        carRegistration.text = buildString {
            append(vehicle?.registrationNumber)
            append(" (")
            append(vehicle?.colour)
            append(')')
        }

    }


}
