package net.garlevel.hbt_wallet.models.routinemaintenance

import java.util.Date
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

/**
 * Only Date and IsPaid lack defaults, so every caller must supply them; totals start at zero.
 */
data class BudjectParent (  
    val budgetData : List<RoutineMaintenanceModel> = emptyList(),
    val Date : String,
    val TotalPaid : Float = 0f,
    val TotalPaidPositive : Float = 0f,
    val TotalActual : Float =0f,
    val TotalOwing : Float= 0f,
    val Transaction : TransactionHistoryModel? = null,
    val IsPaid : Boolean,
    val Property : Int?=null,
    val ChargeDate : Date? = null,
)
