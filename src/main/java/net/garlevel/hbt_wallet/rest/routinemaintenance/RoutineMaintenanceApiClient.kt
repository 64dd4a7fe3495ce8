/*
 * Declares one Retrofit GET that fetches a budget report for a given year and month.
 */
package net.garlevel.hbt_wallet.rest.routinemaintenance

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.models.routinemaintenance.BudjectParent
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RoutineMaintenanceApiClient {
    /**
     * If propertyId is left out, the stored current property is read at each call and is dropped
     * from the query when null. The type parameter is sent as 0 unless given.
     */
    @GET("ReportBudget")
    fun getRoutineMaintenanceForMonth(
        @Query("year") year:Int,
        @Query("month") month:Int,
        @Query("propertyId") propertyId:Int? = WatersportsApplication.prefs.currentProperty,
        @Query("type") type:Int = 0

    ): Call<BudjectParent>
}
