/*
 * Receives the full text of an HbtInput after each change.
 */
package net.garlevel.hbt_wallet.components.input

interface OnValueChangeListener {
    fun onValueChanged(value: String)
}
