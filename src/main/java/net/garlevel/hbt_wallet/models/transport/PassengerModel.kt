package net.garlevel.hbt_wallet.models.transport

/**
 * Every field has a default, so PassengerModel() builds empty; only PassportIdUpload can change
 * after construction.
 */
data class PassengerModel(
    val PassengerId: Int? = null,
    val PropertyId: Int? = null,
    val FirstName: String? = null,
    val LastName: String? = null,
    val GenderId: Int? = null,
    val NationalityId: Int? = null,
    val PassportId: Int? = null,
    var PassportIdUpload: String? = null,
    val PassportNumber: String? = null,
    val Email: String? = null,
    val ContactNumber: String? = null,
    val IssuedBy: String? = null,
    val IsDeleted: Boolean? = false,
    val DateCreated: String? = null,
)
