/*
 * Callback that receives a chosen graph date and the tapped bar's index.
 */
package net.garlevel.hbt_wallet.features.utilities.components.graph

import java.util.Date

interface DateSelectedListener {
    fun dateSelected(date: Date,position:Int): Unit
}
