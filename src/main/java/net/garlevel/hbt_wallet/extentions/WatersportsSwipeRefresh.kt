package net.garlevel.hbt_wallet.extentions

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The app's pull-to-refresh container, inflated from layouts; it adds nothing to
 * SwipeRefreshLayout.
 */
class WatersportsSwipeRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
