/*
 * Changes a view's background while keeping its padding. Setting a background can replace the
 * padding with the drawable's own. Both overloads therefore read start, top, end and bottom
 * padding first and restore them afterwards.
 */
package net.garlevel.hbt_wallet.extentions

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.view.ViewCompat

fun View.setViewBackgroundWithoutResettingPadding(backgroundResId: Int) {
    val paddingBottom = paddingBottom
    // Start and end are used rather than left and right, so in right-to-left layouts each value
    // goes back on the same side.
    val paddingStart = ViewCompat.getPaddingStart(this)
    val paddingEnd = ViewCompat.getPaddingEnd(this)
    val paddingTop = paddingTop
    setBackgroundResource(backgroundResId)
    // This must run after the background is set, or the drawable's padding would win.
    ViewCompat.setPaddingRelative(this, paddingStart, paddingTop, paddingEnd, paddingBottom)
}

fun View.setViewBackgroundWithoutResettingPadding(background: Drawable) {
    val paddingBottom = paddingBottom
    val paddingStart = ViewCompat.getPaddingStart(this)
    val paddingEnd = ViewCompat.getPaddingEnd(this)
    val paddingTop = paddingTop
    ViewCompat.setBackground(this, background)
    ViewCompat.setPaddingRelative(this, paddingStart, paddingTop, paddingEnd, paddingBottom)
}
