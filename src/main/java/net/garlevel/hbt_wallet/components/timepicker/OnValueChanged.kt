/*
 * Callback contract that receives each changed date value, which may be null.
 */
package net.garlevel.hbt_wallet.components.timepicker

import java.util.Date

interface OnValueChanged {
    fun valueChanged(value: Date?)
}
