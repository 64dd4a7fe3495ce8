/*
 * Retrofit interface for shared lookups: dropdown options fetched by a category query, and the
 * dashboard model; each method returns an unexecuted Call.
 */
package net.garlevel.hbt_wallet.rest.common

import net.garlevel.hbt_wallet.components.DropDownModel
import net.garlevel.hbt_wallet.models.DashboardModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CommonApiClient {

    @GET("DropDowns")
    fun getDropdownList(@Query("category") category: String): Call<List<DropDownModel>>

    @GET("Dashboard")
    fun getDashboard(): Call<DashboardModel>
}
