/*
 * Declares the Retrofit calls for the user's account: profile, settings, dependents and guests,
 * billing data, wallet balance and wallet deposits. Edits are POSTs that reply with a Boolean,
 * while reads return the matching model, and every method returns an unexecuted Call.
 * Property-scoped calls default propertyId to the stored current property, read each time the
 * argument is left out.
 */
package net.garlevel.hbt_wallet.rest.users

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.models.WalletModel
import net.garlevel.hbt_wallet.models.user.BillingInformationModel
import net.garlevel.hbt_wallet.models.user.BillingModel
import net.garlevel.hbt_wallet.models.user.SettingsPostModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.models.user.UserSettingsModel
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UsersApiClient {
    @GET("UserProfile")
    fun getUserProfile(

    ): Call<UserProfileModel>


    @GET("UserSettings")
    fun getUserSettings(

    ): Call<UserSettingsModel>


    @POST("CreateDependent")
    fun createDependent(

        @Body profile: UserProfileModel

    ): Call<UserProfileModel>


    @POST("UserSettings")
    fun updateUserSettings(
        @Body profile: SettingsPostModel

    ): Call<Boolean>

    @POST("EditUserProfile")
    fun updateUserProfile(
        @Body profile: UserProfileModel

    ): Call<Boolean>

    @POST("EditDependent")
    fun updateDependent(
        @Body profile: UserProfileModel

    ): Call<Boolean>

    @POST("EditBillingInformation")
    fun updateBillingInformation(
        @Body billingInformation: BillingInformationModel

    ): Call<Boolean>

    /**
     * Posts to the same endpoint as updateBillingInformation but with a BillingModel body, so
     * either model shape can reach EditBillingInformation.
     */
    @POST("EditBillingInformation")
    fun updateBillingInformationModel(
        @Body billingInformation: BillingModel

    ): Call<Boolean>

    @GET("Wallet")
    fun getUserWallet(
        @Query("propertyId") propertyId: Int? =  WatersportsApplication.prefs.currentProperty

    ): Call<WalletModel>

    /**
     * Removal is sent as a GET with userId placed in the path, where Retrofit URL-encodes it.
     */
    @GET("RemoveDependentOrGuest/{userId}")
    fun removeUser(
        @Path("userId") userId: String

    ): Call<Boolean>


    @GET("GuestProfiles")
    fun getFilteredGuestProfiles(
        @Query("filterType") filters: String

    ): Call<List<UserProfileModel>>





    /**
     * Multipart upload where a null file part is left out of the body. The deposit amount defaults
     * to 0 when not given.
     */
    @Multipart
    @POST("SubmitFunds")
    fun postWalletDeposit(
        @Part file: MultipartBody.Part? = null,
        @Part("DepositAmount") depositAmount: Float?=0f,
        @Part("propertyid") propertyid: Int? = WatersportsApplication.prefs.currentProperty,

        ): Call<Boolean>




}
