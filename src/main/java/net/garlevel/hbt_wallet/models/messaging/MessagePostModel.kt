/*
 * Describes the JSON body for posting a message, with each property mapped by Gson to a PascalCase
 * key; the target object defaults to the current property stored in the app's preferences.
 */
package net.garlevel.hbt_wallet.models.messaging

import com.google.gson.annotations.SerializedName

import net.garlevel.hbt_wallet.WatersportsApplication

/**
 * The objectId default is read from the preferences each time the constructor runs without that
 * argument, and departmentDropdownId has no default, so every caller must pass it.
 */
data class MessagePostModel(
    @SerializedName("ObjectType") var objectType: Int? = 0,
    @SerializedName("ObjectId") var objectId: Int? = WatersportsApplication.prefs.currentProperty,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("MessageType") var messageType: Int? = 0,
    @SerializedName("DocumentId") var documentId: String? = null,
    @SerializedName("SendUserId") var sendUserId: String? = null,
    @SerializedName("ReceiveUserId") var receiveUserId: String? = null,
    @SerializedName("DepartmentDropdownId") var departmentDropdownId: Int
)
