/*
 * Data-binding adapter for the app:needsMargin layout attribute: it sets an AppBarLayout's top
 * margin to 32dp, converted to pixels for the current screen density, when the value is true, and
 * to zero when it is false.
 */
package net.garlevel.hbt_wallet

import android.util.TypedValue
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.AppBarLayout

class ActivityMainBindingAdapter {
    companion object {
        @BindingAdapter("app:needsMargin")
        @JvmStatic
        fun setMargins(view: AppBarLayout, needsMargin: Boolean) {
            val margin32dp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 32F, view.context.resources.displayMetrics)
            val margin0dp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.0F, view.context.resources.displayMetrics)
            // The cast throws ClassCastException if the parent's layout params do not support
            // margins. Assigning the params back makes the view request a new layout.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = if (needsMargin) margin32dp.toInt() else margin0dp.toInt()
            view.layoutParams =  params
        }
    }
}
