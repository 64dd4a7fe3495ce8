/*
 * Holds a Gson-mapped summary of a conversation: the last message, its preview text and a message
 * count that defaults to zero.
 */
package net.garlevel.hbt_wallet.models.messaging

import com.google.gson.annotations.SerializedName

data class MessageSummaryModel(
    @SerializedName("LastMessage") val lastMessage: String? = null,
    @SerializedName("MessageCount") var messageCount: Int? = 0,
    @SerializedName("LastMessagePreview") val lastMessagePreview: String? = null
)
