/*
 * Gson model for a message-list entry whose Users list holds entries of the same type, forming a
 * nested list. The fields objectType, departmentDropdownId and users are vars and can be
 * reassigned after parsing, while the rest stay fixed.
 */
package net.garlevel.hbt_wallet.models.messaging

import com.google.gson.annotations.SerializedName

data class MessageListModel(
    @SerializedName("UserId") val userId: String? = null,
    @SerializedName("ObjectType") var objectType: Int? = 0,
    @SerializedName("PropertyId") val propertyId: Int? = 0,
    @SerializedName("OrderId") val orderId: Int? = 0,
    @SerializedName("DepartmentDropdownId") var departmentDropdownId: Int? = 0,
    @SerializedName("DepartmentDropdownParentId") val departmentDropdownParentId: Int? = 0,
    @SerializedName("MessageSummary") val messageSummary: MessageSummaryModel? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("ObjectImageId") val objectImageId: String? = null,
    @SerializedName("Users") var users: List<MessageListModel>? = emptyList()
)
