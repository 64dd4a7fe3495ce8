/*
 * Wraps arbitrary content in a bordered holder with a title, inflating its layout and tinting the
 * holder's background in init. Padding for the holder is read from XML attributes, with 16dp used
 * for any side left unset. The title and view properties push changes into the child views only
 * when the assigned value differs from the current one.
 */
package net.garlevel.hbt_wallet.components.borderedlayout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.garlevel.hbt_wallet.R

class BorderedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Unchanged values are skipped, so assigning the same title twice touches the view only once.
     */
    var title: String? = null
        set(value) {
            if (value != field) {
                field = value
                titleView.text = field
            }
        }

    private val titleView by lazy { findViewById<TextView>(R.id.title_view) }
    private val contentHolder by lazy { findViewById<LinearLayout>(R.id.content_holder) }

    /** Clears all views in the content holder. */
    fun clearView() {
        contentHolder.removeAllViews()
    }

    /**
     * A new non-null view is appended to the holder without removing earlier children, while null
     * removes all of them. clearView leaves this field as it is, so re-assigning the same view
     * afterwards is skipped by the equality check.
     */
    var view: View? = null
        set(value) {
            if (value != field) {
                field = value
                setViewToContentView()
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.bordered_layout, this, true)
        this.orientation = HORIZONTAL
        // The typed array is read for padding below and recycled once reading is done.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BorderedLayout)

        // Set the color based on the API version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Tints the holder's background drawable from the layout with SRC_ATOP, so its shape
            // keeps the drawable's alpha and takes the dark gray colour.
            contentHolder.background.colorFilter =
                BlendModeColorFilter(
                    context.getColor(R.color.textDarkGray),
                    BlendMode.SRC_ATOP
                )
        } else {
            @Suppress("DEPRECATION")
            contentHolder.background.setColorFilter(
                context.getColor(R.color.textDarkGray),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        // Padding of the content holder
        setContentHolderPaddingWithAttributes(styledAttributes)

        styledAttributes.recycle()
    }

    private fun setContentHolderPaddingWithAttributes(styledAttributes: TypedArray) {
        // 16dp becomes 32 pixels at a density of 2.0, and the result is truncated to an int.
        val defaultPadding = convertFloatToPixels(16F).toInt()

        // Each side falls back to the converted default only when its attribute is absent from the
        // XML.
        val begin = styledAttributes.getDimensionPixelSize(
            R.styleable.BorderedLayout_borderedPaddingBegin, defaultPadding
        )

        val top = styledAttributes.getDimensionPixelSize(
            R.styleable.BorderedLayout_borderedPaddingTop, defaultPadding
        )

        val end = styledAttributes.getDimensionPixelSize(
            R.styleable.BorderedLayout_borderedPaddingEnd, defaultPadding
        )

        val bottom = styledAttributes.getDimensionPixelSize(
            R.styleable.BorderedLayout_borderedPaddingBottom, defaultPadding
        )

        contentHolder.setPadding(begin, top, end, bottom)
    }

    private fun convertFloatToPixels(dimension: Float): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales the dip value by the display density of this view's context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, metrics)
    }

    private fun setViewToContentView() {
        view.let {
            // Adding a view that already has a parent makes addView throw IllegalStateException.
            if (it == null) contentHolder.removeAllViews() else contentHolder.addView(it)
        }
    }

}
