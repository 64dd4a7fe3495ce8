/*
 * A nullable Int observable field that defaults to 0 and backs the ObservableInt operators in this
 * package.
 */
package net.garlevel.hbt_wallet.extentions

import androidx.databinding.ObservableField

class ObservableInt(initialValue: Int? = 0) : ObservableField<Int?>(initialValue)
