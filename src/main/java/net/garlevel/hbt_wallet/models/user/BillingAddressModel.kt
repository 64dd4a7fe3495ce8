package net.garlevel.hbt_wallet.models.user

/**
 * Every field is a mutable nullable defaulting to null, so an empty instance is valid.
 */
data class BillingAddressModel (
    var Address: String? = null,
    var City: String? = null,
    var Province: String? = null,
    var ZipCode: String? = null,
    var Country: String? = null
)
