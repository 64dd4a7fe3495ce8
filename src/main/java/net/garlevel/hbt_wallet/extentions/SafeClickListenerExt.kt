@file:JvmName("SafeClickListenerKt")

package net.garlevel.hbt_wallet.extentions

import android.view.View

/**
 * Uses the default 1000 ms interval and replaces any existing click listener.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
