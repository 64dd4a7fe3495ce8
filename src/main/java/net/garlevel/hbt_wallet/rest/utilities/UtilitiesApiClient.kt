/*
 * Declares the Retrofit calls for utility meter readings: submitting a reading with an optional
 * file, deleting one, and fetching monthly reports, the last two readings and transaction history
 * for a property. Submit and delete return a Call the caller must execute. The report and history
 * methods are suspend functions that run the request when called and return the Response, so its
 * status can be checked before body() is read.
 */
package net.garlevel.hbt_wallet.rest.utilities

import net.garlevel.hbt_wallet.models.utilities.ReportMonthlyUtilityModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UtilitiesApiClient {


    /**
     * Leaving transactionId or file null omits those parts from the request, because Retrofit
     * skips null parts.
     */
    @Multipart
    @POST("SubmitUtility")
    fun adminSubmitNewUtilityItem(
        @Part file: MultipartBody.Part? = null,
        @Part("propertyId") propertyId: Int,
        @Part("rateType") rateType: Int,
        @Part("reading") reading: Int,
        @Part("datePayment") datePayment: String,
        @Part("transactionId") transactionId: Int? = null

    ): Call<String>




    @GET("ReportMonthlyUtility")
    suspend fun getUtilityListForRateType(
        @Query("propertyId") propertyId: Int,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("rateType") rateType: Int

    ): Response<List<ReportMonthlyUtilityModel>>

    @GET("LastReadingTransaction")
    suspend fun getLastReadingTransaction(
        @Query("propertyId") propertyId: Int,
        @Query("rateType") rateType: Int,
        @Query("year") yearFourDigit: Int

    ): Response<TransactionHistoryModel>

    @GET("SecondLastReadingTransaction")
    suspend fun getSecondLastReadingTransaction(
        @Query("propertyId") propertyId: Int,
        @Query("rateType") rateType: Int,
        @Query("year") yearFourDigit: Int

    ): Response<TransactionHistoryModel>

    @GET("DeleteUtility")
    fun deleteUtility(
        @Query("transactionId") transactionId:Int

    ): Call<String>

    /**
     * rateType defaults to the literal text null, which is sent as a value rather than left out.
     * department is sent as 3 unless given.
     */
    @GET("TransactionData")
    suspend fun getTransactionHistoryByDepartment(
        @Query("propertyId") propertyId: Int,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("department") department: Int = 3,
        @Query("rateType") rateType: String = "null"

    ): Response<List<TransactionHistoryModel>>

}
