package net.garlevel.hbt_wallet.models.routinemaintenance

/**
 * Categories nest through Children; leaving Children out makes a leaf with no subcategories.
 */
data class RoutineMaintenanceModel (
    val ChartOfAccountsId : String,
    val CategoryName : String,
    val ParentId : String?=null,
    val ActualAmount : Float,
    val BudgetAmount : Float,
    val VariancePercentage : String,
    val ThresholdColour : String,
    val IsPurchaseOrderData : Boolean= false,
    val Children : List<RoutineMaintenanceModel> = listOf<RoutineMaintenanceModel>(),
        )
