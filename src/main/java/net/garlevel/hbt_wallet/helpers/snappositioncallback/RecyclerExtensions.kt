/*
 * Attaches a SnapHelper to a RecyclerView and reports snap position changes through a
 * SnapOnScrollListener added as a scroll listener.
 */
package net.garlevel.hbt_wallet.helpers.snappositioncallback

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Because behavior defaults to NOTIFY_ON_SCROLL, callers usually pass only the helper and the
 * listener.
 */
fun RecyclerView.attachSnapHelperWithListener(
  snapHelper: SnapHelper,
  behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
  onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
  snapHelper.attachToRecyclerView(this)
  val snapOnScrollListener =
    SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener)
  addOnScrollListener(snapOnScrollListener)
}
