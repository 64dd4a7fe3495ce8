/*
 * Debounces clicks. The listener remembers when it last passed a click through and drops any click
 * arriving sooner than the interval after it. setSafeOnClickListener installs one with the 1000 ms
 * default.
 */
package net.garlevel.hbt_wallet.extentions

import android.os.SystemClock
import android.view.View

// Ignores clicks that arrive within defaultInterval milliseconds of the last handled one
class SafeClickListener(private var defaultInterval: Int = 1000, private val onSafeCLick: (View) -> Unit) : View.OnClickListener {
    /**
     * Starts at 0, and elapsedRealtime counts milliseconds since boot, so the first click passes
     * once uptime exceeds the interval.
     */
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Only accepted clicks reset the time. Taps at 0, 600 and 1100 ms are accepted, dropped
        // and accepted, because 1100 is measured from 0.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}

/**
 * Each call makes a new listener with its own timestamp, replacing any click listener set before.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
