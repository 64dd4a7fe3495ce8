package net.garlevel.hbt_wallet.models.messaging

/**
 * Users nests this type; ObjectType, DepartmentDropdownId and Users stay reassignable after
 * construction.
 */
data class MessageListModel(
    val UserId: String? = null,
    var ObjectType: Int? = 0,
    val PropertyId: Int? = 0,
    val OrderId: Int? = 0,
    var DepartmentDropdownId: Int? = 0,
    val DepartmentDropdownParentId: Int? = 0,
    val MessageSummary: MessageSummaryModel? = null,
    val Title: String? = null,
    val ObjectImageId: String? = null,
    var Users: List<MessageListModel>? = emptyList()
)
