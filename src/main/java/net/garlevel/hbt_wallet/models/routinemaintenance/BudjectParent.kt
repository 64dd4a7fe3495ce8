/*
 * Describes one dated budget period read from JSON by Gson, pairing a list of
 * RoutineMaintenanceModel category trees with the period's paid, actual and owing totals and an
 * optional linked transaction.
 */
package net.garlevel.hbt_wallet.models.routinemaintenance

import com.google.gson.annotations.SerializedName

import java.util.Date
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

/**
 * Only date and isPaid have no default, so Kotlin code must always pass both, while budgetData,
 * lacking an annotation, maps to a JSON key of its own field name.
 */
data class BudjectParent (  
    val budgetData : List<RoutineMaintenanceModel> = emptyList(),
    @SerializedName("Date") val date : String,
    @SerializedName("TotalPaid") val totalPaid : Float = 0f,
    @SerializedName("TotalPaidPositive") val totalPaidPositive : Float = 0f,
    @SerializedName("TotalActual") val totalActual : Float =0f,
    @SerializedName("TotalOwing") val totalOwing : Float= 0f,
    @SerializedName("Transaction") val transaction : TransactionHistoryModel? = null,
    @SerializedName("IsPaid") val isPaid : Boolean,
    @SerializedName("Property") val property : Int?=null,
    @SerializedName("ChargeDate") val chargeDate : Date? = null,
)
