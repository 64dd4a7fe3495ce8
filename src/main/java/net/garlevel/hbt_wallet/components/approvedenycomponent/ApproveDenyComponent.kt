/*
 * Shows a status chip that is either approved or rejected, with its tint, icon and label all
 * driven by one boolean.
 */
package net.garlevel.hbt_wallet.components.approvedenycomponent

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding

class ApproveDenyComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val holder by lazy { findViewById<LinearLayout>(R.id.holder) }
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val text by lazy { findViewById<TextView>(R.id.text) }

    /**
     * Assigning restyles the chip. Init does not style it, so the views keep their layout defaults
     * until this is set.
     */
    var isApprove: Boolean = true
        set(value) {
            field = value
            setColorsAndText()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.approve_deny_component_item, this, true)
    }

    /**
     * True gives a dark blue tint, a success icon and "Approve". False gives a red tint, a reject
     * icon and "Rejected".
     */
    private fun setColorsAndText() {
        holder.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(if (isApprove) R.color.blue_gradient_dark else R.color.red))
        image.setViewBackgroundWithoutResettingPadding(if (isApprove) R.drawable.ic_success_new else R.drawable.ic_reject_new)
        text.text = if (isApprove) "Approve" else "Rejected"
    }
}
