/*
 * Shows a read-only text field that, once focused, hides the keyboard and opens a passenger slider
 * seeded with a prefetched property list and the current selection. The slider's callback writes
 * back through selectedPassengers, whose setter renders the names into the field, and then focus
 * is cleared so the next tap reopens it. The property list is loaded once during construction on a
 * background thread, and until it arrives the slider gets the empty default.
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
import net.garlevel.hbt_wallet.components.PassengerSelector
import net.garlevel.hbt_wallet.models.transport.PassengerModel
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.rest.properties.PropertyApiClient
import org.jetbrains.anko.doAsync

class PassengerSelection @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : TextInputLayout(context, attributeSet) {

    /**
     * Lazy so the lookup runs after init has inflated the layout into this view; an eager lookup
     * during construction would find nothing.
     */
    private val inputHolder: TextInputLayout by lazy { findViewById<TextInputLayout>(R.id.input_layout) }
    internal val inputValue: TextInputEditText by lazy { findViewById<TextInputEditText>(R.id.input_value) }

    var selectedPassengers: List<PassengerModel>? = emptyList()
        set(value) {
            field = value
            // Null and empty both give an empty field; otherwise names join with the default comma
            // separator, so passengers A B and C D show as "A B, C D".
            val passengerNames = if (selectedPassengers.isNullOrEmpty()) {
                ""
            } else {
                selectedPassengers!!.joinToString(transform = {"${it.firstName} ${it.lastName}"})
            }
            inputValue.setText(passengerNames)
        }

    private val passengerSelector = PassengerSelector.withContext(context)
    internal var propertyList: List<PropertyModel>? = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.selection_component, this, true)
        // TYPE_NULL blocks typing, so the field only acts as a trigger for the slider.
        inputValue.inputType = InputType.TYPE_NULL

        inputHolder.hint = "Passenger List"

        requestProperties() // prefetch

        inputValue.setOnFocusChangeListener { _, focused ->
            if(focused) {
                context.getSystemService(InputMethodManager::class.java)
                    .hideSoftInputFromWindow(windowToken, 0)

                passengerSelector.withPropertyList(propertyList)
                    .withSelectedPassengerList(selectedPassengers?.toMutableList())
                    .showSlider {
                        selectedPassengers = it
                        // Dropping focus lets the next tap fire the focus listener again.
                        inputValue.clearFocus()
                    }
            }
        }
    }

    private fun requestProperties() {
        val client = WatersportsApi().getClient()?.create(PropertyApiClient::class.java)
        val call = client!!.getPropertyList()
        try {
            context.doAsync {
                val response = call.execute()
                if (response.isSuccessful) {
                    // Assigned from the background thread; a non-successful response leaves the
                    // empty default in place.
                    propertyList = response.body()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
