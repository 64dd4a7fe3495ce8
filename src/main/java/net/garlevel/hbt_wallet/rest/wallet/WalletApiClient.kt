/*
 * Declares Retrofit endpoints for wallet transactions; each method only builds a Call, which the
 * caller must execute or enqueue to send the request. The GET methods send their arguments as
 * query parameters and decode the body as a list of TransactionHistoryModel, while the upload
 * sends a multipart body and yields a String.
 */
package net.garlevel.hbt_wallet.rest.wallet

import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface WalletApiClient {

    @GET("TransactionData")
    fun getTransactionHistoryByDepartment(
        @Query("propertyId") propertyId: Int,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("department") department: String
    ): Call<List<TransactionHistoryModel>>

    /**
     * Differs from the overload above only in the Int type of department. A call with just three
     * arguments picks this one and sends department=0 and ratesType=0.
     */
    @GET("TransactionData")
    fun getTransactionHistoryByDepartment(
        @Query("propertyId") propertyId: Int,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("department") department: Int = 0,
        @Query("ratesType") ratesType: Int = 0
    ): Call<List<TransactionHistoryModel>>

    @GET("TransactionData")
    fun getTransactionHistoryByDepartmentNoRate(
        @Query("propertyId") propertyId: Int,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("department") department: Int
    ): Call<List<TransactionHistoryModel>>

    /**
     * Unless the caller passes a value, the query carries paymentType as the literal text null,
     * because the parameter is a non-null String.
     */
    @GET("Funds")
    fun getDepositsFunds(
        @Query("propertyId") propertyId: Int,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("paymentType") paymentType: String = "null"
    ): Call<List<TransactionHistoryModel>>

    @POST("UploadTransactionDocument")
    @Multipart
    fun uploadTransactionDocument(
        @Part document: MultipartBody.Part,
        @Part("transactionId") transactionId: Int
    ): Call<String>
}
