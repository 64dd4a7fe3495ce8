/*
 * Draws one vertical bar, anchored to the bottom and rounded at the top corners, whose filled
 * height is currentValue as a fraction of the magnitude of fullValue. onLayout builds the rounded
 * clip path from the current values, and onDraw clips to that path before filling. The values
 * therefore need to be set before layout for the shape to match. The fill is a blue gradient when
 * selected and currentDate fall in the same month and year, and flat gray otherwise.
 */
package net.garlevel.hbt_wallet.features.utilities.components.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import net.garlevel.hbt_wallet.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

class Bar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    View(context, attrs) {

    private val rectPath = Path()
    private var paintBg: Paint? = null
    private var paintTime: Paint? = null
    var fullValue = 100F
    var currentValue = 80F
    var selected = Date()
    var currentDate = Date()
    /**
     * A month-and-year pattern, so two dates in the same month format equally whatever their day
     * or time.
     */
    private val selectedFormatter = SimpleDateFormat("MMM-yyyy")
    init {
        init()
    }

    private fun init() {
        paintBg = Paint(Paint.ANTI_ALIAS_FLAG)
        paintBg?.color = context.resources.getColor(R.color.gray300)
        paintBg?.style = Paint.Style.FILL
        paintTime = Paint(Paint.ANTI_ALIAS_FLAG)
        paintTime?.style = Paint.Style.FILL
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Example: currentValue 80, fullValue 100 and height 200 give a fill of 160 pixels
        // measured up from the bottom.
        val fillHeight = currentValue / abs(fullValue) * height
        val radius1 = 80f
        val small = 0f
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded, with radius 80.
        val radii = floatArrayOf(radius1, radius1, radius1, radius1, small, small, small, small)
        // RectF's set operator: left 0, top at height minus fill, right at width, bottom at
        // height.
        rect[0f, height - fillHeight, width.toFloat()] = height.toFloat()

        rectPath.reset() // Reset the path to avoid overdraw on subsequent calls
        rectPath.addRoundRect(rect, radii, Path.Direction.CW)
    }

    /**
     * Reused between layout passes; onLayout writes the fill bounds into it before the path is
     * rebuilt.
     */
    private val rect = RectF(0f,0f,0f,0f)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shader = if(selectedFormatter.format(selected)==selectedFormatter.format(currentDate)) {
            LinearGradient(
                0f,
                0.toFloat(),
                0f,
                height.toFloat(),
                context.resources.getColor(R.color.blue_gradient_light),
                context.resources.getColor(R.color.blue_gradient_dark),
                Shader.TileMode.MIRROR
            )
        } else{
            // Both ends use the same color, so this fill is solid whatever the gradient length.
            LinearGradient(
                0f,
                0.toFloat(),
                0f,
                height.toFloat() * (currentValue / abs(fullValue)),
                context.resources.getColor(R.color.utility_gray),
                context.resources.getColor(R.color.utility_gray),
                Shader.TileMode.MIRROR
            )
        }
        paintTime?.let { p->
            p.shader = shader
        }
        val fillHeight = currentValue / abs(fullValue) * height
        // Clipping to the rounded path gives the rectangle drawn below its rounded top corners,
        // using the shape from the last layout pass.
        canvas.clipPath(rectPath)
        try {
            canvas.drawRect(0f, height.toFloat() - fillHeight, width.toFloat(), height.toFloat(), paintTime!!)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Takes the sizes from the specs as given, whatever their mode, so the bar fills the space the
     * parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val h: Int = MeasureSpec.getSize(heightMeasureSpec)
        val w: Int = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, h)
    }
}
