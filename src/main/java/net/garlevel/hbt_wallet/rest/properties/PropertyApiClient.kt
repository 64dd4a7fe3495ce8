/*
 * Retrofit interface that fetches the property list with one parameterless GET.
 */
package net.garlevel.hbt_wallet.rest.properties

import net.garlevel.hbt_wallet.models.user.PropertyModel
import retrofit2.Call
import retrofit2.http.GET

interface PropertyApiClient {
    @GET("Properties")
    fun getPropertyList(

    ): Call<List<PropertyModel>>
}
