/*
 * Wraps a read-only text field that picks either a property or a vehicle, chosen by type.
 * Assigning type starts a background fetch of the matching list. On focus the field hides the
 * keyboard and opens either a dropdown dialog for properties or a slider for vehicles, seeded with
 * the field's current text. The chosen index is mapped back into the fetched list and stored in
 * propertyValue or vehicleValue, whose setters write the label into the field. Fetch failures are
 * shown as the layout's error text.
 */
package net.garlevel.hbt_wallet.components.selection

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.components.dialogselectors.DialogSelectorBuilder
import net.garlevel.hbt_wallet.components.vehicleselector.VehicleSelector
import net.garlevel.hbt_wallet.models.transport.VehicleModel
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.rest.properties.PropertyApiClient
import net.garlevel.hbt_wallet.rest.transport.TransportApiClient
import org.jetbrains.anko.doAsync

class SelectionComponent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : TextInputLayout(context, attributeSet) {

    private val inputHolder by lazy { findViewById<TextInputLayout>(R.id.input_layout) }
    private val inputValue by lazy { findViewById<TextInputEditText>(R.id.input_value) }

    var hint: String? = null
        set(value) {
            field = value
            inputHolder.hint = hint
        }

    /**
     * A null assignment keeps the previous text, and a property with sku P1 and name Dock shows as
     * "P1 - Dock".
     */
    var propertyValue: PropertyModel? = null
        set(value) {
            field = value
            if (field != null) {
                setViewValue("${propertyValue?.sku} - ${propertyValue?.name}")
            }
        }

    /**
     * 0 selects properties, 1 selects vehicles
     */
    var type: Int = 0
        set(value) {
            // The initial 0 does not pass through this setter, so no list is fetched until type is
            // assigned; values other than 0 and 1 fetch nothing and open no selector.
            field = value
            when (field) {
                0 -> requestProperties()
                1 -> requestVehicles()
            }
        }

    var vehicleValue: VehicleModel? = null
        set(value) {
            field = value
            if (field != null) {
                setViewValue(vehicleValue?.registrationNumber)
            }
        }

    var propertyList: List<PropertyModel>? = emptyList()
    internal var vehicleList: List<VehicleModel>? = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.selection_component, this, true)
        inputValue.inputType = InputType.TYPE_NULL

        inputValue.setOnFocusChangeListener { _, focused ->
            if (focused) {
                context.getSystemService(InputMethodManager::class.java)
                    .hideSoftInputFromWindow(windowToken, 0)
                when (type) {
                    0 -> {
                        showPropertySelector()
                    }

                    1 -> {
                        showVehicleSelector()
                    }
                }
            }
        }
    }

    private fun setViewValue(value: String?) {
        inputValue.setText(value)
    }

    private fun showPropertySelector() {
        // Labels keep the order of propertyList, so the index returned by the dialog maps straight
        // back to the same property; the current field text is passed as the selected value.
        DialogSelectorBuilder.withContext(context)
            .withDropdownList(propertyList?.map { "${it.sku} - ${it.name}" }.orEmpty())
            .withSelectedValue(inputValue.text.toString())
            .show(
                selectedIndex = {
                    propertyValue = propertyList?.get(it)
                    inputValue.clearFocus()
                })
    }

    private fun showVehicleSelector() {
        VehicleSelector.withContext(context)
            .withVehicleList(vehicleList)
            .withSelectedVehicle(inputValue.text.toString())
            .showSlider {
                vehicleValue = vehicleList?.get(it)
                // Clearing focus lets the next tap reopen the selector through the focus listener.
                inputValue.clearFocus()
            }
    }

    private fun requestVehicles() {
        val client = WatersportsApi().getClient()?.create(TransportApiClient::class.java)
        val call = client!!.getVehicles()
        try {
            // Errors thrown while fetching are printed and, through post on the UI thread, shown
            // as the layout's error text; a non-successful response is ignored and leaves the list
            // unchanged.
            context.doAsync({ e -> e.printStackTrace(); post { inputHolder.error = e.localizedMessage ?: e.toString() } }) {
                val response = call.execute()
                if (response.isSuccessful) {
                    vehicleList = response.body()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestProperties() {
        val client = WatersportsApi().getClient()?.create(PropertyApiClient::class.java)
        val call = client!!.getPropertyList()
        try {
            context.doAsync({ e -> e.printStackTrace(); post { inputHolder.error = e.localizedMessage ?: e.toString() } }) {
                val response = call.execute()
                if (response.isSuccessful) {
                    propertyList = response.body()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
