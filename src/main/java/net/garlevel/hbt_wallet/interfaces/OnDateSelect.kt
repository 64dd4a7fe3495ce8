/*
 * Single-method callback that hands back a selected date, typed as T.
 */
package net.garlevel.hbt_wallet.interfaces

interface OnDateSelect<T> {
    fun onSelected(date: T)
}
