/*
 * Models one budget category as a tree for Gson, where each node holds its account id, actual and
 * budget amounts, and variance and colour as text, and nests sub-categories in children.
 */
package net.garlevel.hbt_wallet.models.routinemaintenance

import com.google.gson.annotations.SerializedName

/**
 * Children defaults to an empty list, so a leaf category built in Kotlin needs no argument for it.
 */
data class RoutineMaintenanceModel (
    @SerializedName("ChartOfAccountsId") val chartOfAccountsId : String,
    @SerializedName("CategoryName") val categoryName : String,
    @SerializedName("ParentId") val parentId : String?=null,
    @SerializedName("ActualAmount") val actualAmount : Float,
    @SerializedName("BudgetAmount") val budgetAmount : Float,
    @SerializedName("VariancePercentage") val variancePercentage : String,
    @SerializedName("ThresholdColour") val thresholdColour : String,
    @SerializedName("IsPurchaseOrderData") val isPurchaseOrderData : Boolean= false,
    @SerializedName("Children") val children : List<RoutineMaintenanceModel> = listOf<RoutineMaintenanceModel>(),
        )
