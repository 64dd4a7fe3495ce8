/*
 * Declares one Retrofit GET that fetches chart points for a property's utility readings of one
 * rate type in a given four-digit year.
 */
package net.garlevel.hbt_wallet.rest.utilitiesuser

import net.garlevel.hbt_wallet.models.utilities.UtilitiesGraphModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface UtilitiesUserApiClient {


    @GET("UtilityChart")
    fun getUtilityChart(
        @Query("propertyId") propertyId: Int,
        @Query("rateType") ratetype: Int,
        @Query("year") yearFourDigit: Int

    ): Call<List<UtilitiesGraphModel>>
}
