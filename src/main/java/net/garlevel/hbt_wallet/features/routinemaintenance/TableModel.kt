/*
 * Holds one table row as four display strings: allocations, actuals, budget, difference percent.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance

data class TableModel(
    val Allocations: String,
    val Actuals : String,
    val Budget : String,
    val DifferencePercent: String
)
