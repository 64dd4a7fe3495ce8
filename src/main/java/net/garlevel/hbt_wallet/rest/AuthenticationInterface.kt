/*
 * Declares one Retrofit call that posts the grant type, user name and password as form fields to
 * "token" and returns a Call of UserResponse.
 */
package net.garlevel.hbt_wallet.rest

import net.garlevel.hbt_wallet.models.UserResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthenticationInterface {
    @FormUrlEncoded
    @POST("token")
    fun authenticate(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<UserResponse>
}
