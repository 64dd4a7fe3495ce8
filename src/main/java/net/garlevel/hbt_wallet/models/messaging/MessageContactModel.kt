package net.garlevel.hbt_wallet.models.messaging

/**
 * Ids default to 0 rather than null; SubDepartments nests this type, may be null, and stays
 * reassignable.
 */
data class MessageContactModel(
    val UserId: String? = null,
    val PropertyId: Int? = 0,
    val ObjectType: Int? = 0,
    val OrderId: Int? = 0,
    val ObjectId: Int? = 0,
    val DepartmentDropdownId: Int? = 0,
    val DepartmentDropdownParentId: Int? = 0,
    val MessageSummary: MessageSummaryModel? = null,
    val Title: String? = null,
    val ObjectImageId: String? = null,
    val IsParentDepartment: Boolean = false,
    var SubDepartments: List<MessageContactModel>? = emptyList()
)
