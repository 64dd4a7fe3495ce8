/*
 * Retrofit interface for purchase approvals: it downloads a purchase order document as a raw body,
 * lists purchase orders in a date range, and posts acceptance or rejection of one, each answered
 * by a Boolean.
 */
package net.garlevel.hbt_wallet.rest.preapprovals

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalModel
import net.garlevel.hbt_wallet.models.purchaseapproval.PurchaseApprovalPost
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.UUID

interface PreApprovalApiClient {

    @GET("ViewPurchaseOrder")
    fun downloadProofOfPurchaseDocument(
        @Query("purchaseOrderId") purschaseOrderId: UUID,
        @Query("propertyId") propertyId: Int? = WatersportsApplication.prefs.currentProperty
    ): Call<ResponseBody>

    /**
     * propertyId defaults to the current property from prefs, read each time the method is called;
     * the empty default status is still sent as a parameter, while a null propertyId is left out
     * of the query.
     */
    @GET("GetAllPurchaseOrders")
    fun getPurchaseApprovalList(
        @Query("propertyId") propertyId: Int? = WatersportsApplication.prefs.currentProperty,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String, @Query("status") status: String = ""
    ): Call<List<PurchaseApprovalModel>>

    @POST("AcceptPurchaseOrder")
    fun postApproval(@Body purchaseApprovalPost: PurchaseApprovalPost): Call<Boolean>

    @POST("RejectPurchaseOrder")
    fun postRejection(@Body purchaseApprovalPost: PurchaseApprovalPost): Call<Boolean>
}
