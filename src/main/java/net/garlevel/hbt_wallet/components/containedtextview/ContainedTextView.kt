package net.garlevel.hbt_wallet.components.containedtextview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import net.garlevel.hbt_wallet.R

/**
 * Size, colour and font are set in code after super has run, so they replace any values given in
 * XML.
 */
class ContainedTextView : TextView {

    // Create both constructors needed to inflate the view
    constructor(context: Context?) : super(context) {
        this.setupAttributes()
    }

    constructor(context: Context?, attributes: AttributeSet) : super(context, attributes) {
        this.setupAttributes()
    }

    // Setup the coded items that we want the component to have
    private fun setupAttributes() {
        // Set the basic text size of the text view
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

        // Set the default text color for the field
        val textColor = resources.getColor(R.color.textDarkGray, null)
        this.setTextColor(textColor)

        // Now set the semibold font
        val context = this.context

        // The semibold font is applied only when a context is present.
        context?.let {
            val boldFont = ResourcesCompat.getFont(it, R.font.nunito_semibold)
            this.setTypeface(boldFont)
        }
    }
}
