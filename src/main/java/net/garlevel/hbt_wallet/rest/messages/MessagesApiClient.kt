/*
 * Retrofit interface for messaging: it lists message summaries for admins or for a property, loads
 * one message or a page of chat messages, posts a message and lists contacts. The Messages and
 * MessageContacts paths are each shared by two methods that differ only in their query parameters.
 */
package net.garlevel.hbt_wallet.rest.messages

import net.garlevel.hbt_wallet.models.messaging.MessageContactModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.models.messaging.MessagePostModel
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MessagesApiClient {

    @GET("GetAdminMessageNavigation")
    fun getAdminMessageSummary(): Call<List<MessageListModel>>

    @GET("GetUserMessageNavigation")
    fun getMessageSummary(@Query("propertyId") propertyId: Int?): Call<List<MessageListModel>>

    @GET("Messages")
    fun getMessageById(@Query("messageId") messageId: Int): Call<SingleMessageModel>

    /**
     * Loads a page of chat messages; fromDate and count are passed as strings, and a null
     * propertyId leaves that query parameter out.
     */
    @GET("Messages")
    fun getMessageForChat(
        @Query("propertyId") propertyId: Int?, @Query("fromDate") fromTime: String,
        @Query("count") count: String, @Query("departmentId") departmentId: Int
    ): Call<List<SingleMessageModel>>

    @POST("Messages")
    fun postMessage(@Body model: MessagePostModel): Call<SingleMessageModel>

    @GET("MessageContacts")
    fun getMessageContacts(@Query("IsAdmin") isAdmin: Boolean): Call<List<MessageContactModel>>

    /**
     * Overload that narrows contacts by object type and id; Kotlin chooses it by the number of
     * arguments.
     */
    @GET("MessageContacts")
    fun getMessageContacts(
        @Query("IsAdmin") isAdmin: Boolean,
        @Query("ObjectType") objectType: Int, @Query("ObjectId") objectId: Int
    ): Call<List<MessageContactModel>>
}
