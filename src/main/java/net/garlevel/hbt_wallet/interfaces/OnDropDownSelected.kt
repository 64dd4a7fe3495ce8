/*
 * Single-method callback that receives the item picked from a drop-down, typed as T.
 */
package net.garlevel.hbt_wallet.interfaces

interface OnDropDownSelected<T> {
    fun onSelected(item: T)
}
