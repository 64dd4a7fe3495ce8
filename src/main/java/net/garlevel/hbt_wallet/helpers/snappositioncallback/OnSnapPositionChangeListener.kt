/*
 * Receives the adapter position that a snapped RecyclerView has settled on.
 */
package net.garlevel.hbt_wallet.helpers.snappositioncallback

interface OnSnapPositionChangeListener {
  fun onSnapPositionChange(position: Int)
}
