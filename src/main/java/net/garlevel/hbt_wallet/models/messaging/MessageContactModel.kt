/*
 * Gson model for a messaging contact that can hold further contacts of its own type in
 * SubDepartments, so contacts form a tree of departments. When built without arguments, the
 * integer ids default to 0, strings to null and the sub-list to empty.
 */
package net.garlevel.hbt_wallet.models.messaging

import com.google.gson.annotations.SerializedName

/**
 * Only subDepartments is a var, so the child list can be replaced after construction.
 */
data class MessageContactModel(
    @SerializedName("UserId") val userId: String? = null,
    @SerializedName("PropertyId") val propertyId: Int? = 0,
    @SerializedName("ObjectType") val objectType: Int? = 0,
    @SerializedName("OrderId") val orderId: Int? = 0,
    @SerializedName("ObjectId") val objectId: Int? = 0,
    @SerializedName("DepartmentDropdownId") val departmentDropdownId: Int? = 0,
    @SerializedName("DepartmentDropdownParentId") val departmentDropdownParentId: Int? = 0,
    @SerializedName("MessageSummary") val messageSummary: MessageSummaryModel? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("ObjectImageId") val objectImageId: String? = null,
    @SerializedName("IsParentDepartment") val isParentDepartment: Boolean = false,
    @SerializedName("SubDepartments") var subDepartments: List<MessageContactModel>? = emptyList()
)
