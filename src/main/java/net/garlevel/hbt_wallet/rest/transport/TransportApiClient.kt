/*
 * Declares the Retrofit calls for transfer bookings: listing, fetching, creating, updating and
 * deleting transfers, plus passengers, vehicles, dropdown options and cancellation details. Each
 * method returns an unexecuted Call that the caller runs with execute or enqueue. Several methods
 * share the Transfer path and differ only in HTTP verb or query parameters, so the server tells
 * them apart by those alone.
 */
package net.garlevel.hbt_wallet.rest.transport

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.models.transport.BookTransferModel
import net.garlevel.hbt_wallet.models.transport.CancellationDetailModel
import net.garlevel.hbt_wallet.models.transport.PassengerModel
import net.garlevel.hbt_wallet.models.transport.TransportModel
import net.garlevel.hbt_wallet.models.transport.VehicleModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface TransportApiClient {

    @GET("Transfer")
    fun getTrasportListByStatus(
        @Query("status") queryType: Int
    ): Call<List<TransportModel>>

    /**
     * commaStatus takes several statuses joined by commas in one string. propId defaults to the
     * stored current property, read each time it is left out, and is omitted from the query when
     * null.
     */
    @GET("Transfer")
    fun getTrasportListByMultiStatus(
        @Query("commaStatus") commaSeperatedStatusString: String,
        @Query("propertyId") propId: Int? = WatersportsApplication.prefs.currentProperty,
    ): Call<List<TransportModel>>

    @GET("Transfer")
    fun getTrasportListByStatusAndPropertyId(
        @Query("status") queryType: Int,
        @Query("propertyId") propId: Int

    ): Call<List<TransportModel>>


    @GET("Transfer")
    fun getTransferById(
        @Query("transferId") id: Int,

        ): Call<TransportModel>




    @GET("Passengers")
    fun getPassengers(

    ): Call<List<PassengerModel>>



    @POST("Passengers")
    fun createUser(
        @Body user: PassengerModel

    ): Call<PassengerModel>



    @GET("Vehicles")
    fun getVehicles(

    ): Call<List<VehicleModel>>


    /**
     * This create call and the update below send the same body type to the same path. Only POST
     * versus PUT distinguishes them.
     */
    @POST("Transfer")
    fun createNewBooking(
        @Body transferModel: BookTransferModel
    ): Call<Boolean>

    @PUT("Transfer")
    fun updateBooking(
        @Body transferModel: BookTransferModel
    ): Call<Boolean>

    @DELETE("Transfer")
    fun deleteTransfer(
        @Query("transferId") transferId: Int
    ): Call<Boolean>


    @GET("DropDowns")
    fun getDropdownsForCategory(
        @Query("category") category:String
    ): Call<List<Map<Int,String>>>

    @GET("TransferCancelDetails")
    fun getCancellationDetails(
        @Query("transferId") transferId: Int
    ): Call<CancellationDetailModel>


}
