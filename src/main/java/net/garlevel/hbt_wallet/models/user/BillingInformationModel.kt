package net.garlevel.hbt_wallet.models.user

/**
 * All fields default to null and can be reassigned. Nothing here checks that the details are
 * complete.
 */
data class BillingInformationModel (
    var FirstName: String? = null,
    var LastName: String? = null,
    var Address: String? = null,
    var Country: String? = null,
    var State: String? = null,
    var City: String? = null,
    var Postal: String? = null
)
