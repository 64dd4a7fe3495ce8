/*
 * A text field view that inflates its own layout into itself and reads three optional XML
 * attributes: value, hint and input type. It keeps `value` and the inner edit text in step in both
 * directions. Typing updates `value` first and then tells the listener. Setting `value` in code
 * changes the text, which goes through the same watcher, so the listener hears about that change
 * too.
 */
package net.garlevel.hbt_wallet.components.input

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import net.garlevel.hbt_wallet.R

class HbtInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {

    private var listener: OnValueChangeListener? = null

    /**
     * Both lookups are lazy so they run after init has inflated the layout that holds these ids.
     */
    private val parentLayout by lazy { findViewById<TextInputLayout>(R.id.text_input_holder) }

    private val child by lazy { findViewById<TextInputEditText>(R.id.text_input_holder_value) }

    var hintText: String? = null
        private set

    var value: String? = null
        set(value) {
            field = value
            // This check breaks the loop. The watcher sets `value` to the text that is already
            // shown, so setText is skipped and does not fire the watcher again.
            if (child.text.toString() != value) {
                child.setText(value)
            }
        }

    var inputType: Int? = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            // A null value falls back to plain text input.
            child.inputType = value ?: InputType.TYPE_CLASS_TEXT
        }

    fun setListener(new: OnValueChangeListener) {
        listener = new
    }

    fun removeListener() {
        listener = null
    }

    fun setHint(value: String?) {
        hintText = value
        parentLayout.hint = hintText
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.hbt_input, this, true)

        val array = context.obtainStyledAttributes(attrs, R.styleable.HbtInput)

        // Attribute indices within R.styleable.HbtInput: 2 = value, 1 = hint, 0 = input type
        if (array.hasValue(R.styleable.HbtInput_inputValue)) {
            // This runs before the watcher is added, so a value set in XML never reaches a
            // listener.
            value = array.getString(R.styleable.HbtInput_inputValue)
        }

        if (array.hasValue(R.styleable.HbtInput_inputLabel)) {
            setHint(array.getString(R.styleable.HbtInput_inputLabel))
        }

        if (array.hasValue(R.styleable.HbtInput_inputKind)) {
            inputType = array.getInt(R.styleable.HbtInput_inputKind, InputType.TYPE_CLASS_TEXT)
        }

        // The styled attributes must not be read after recycling.
        array.recycle()

        child.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // `value` is updated before the callback, so a listener that reads `value` sees
                // the new text.
                value = s.toString()
                listener?.onValueChanged(s.toString())
            }
        })
    }
}
