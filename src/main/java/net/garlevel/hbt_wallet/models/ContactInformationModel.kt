package net.garlevel.hbt_wallet.models

/**
 * ContactInformationId is required and non-null; every other field defaults to null.
 */
data class ContactInformationModel(
    val ContactInformationId : Int,
    val CompanyName : String? = null,
    val Address : String? = null,
    val ContactNumbers : String? = null,
    val EmergencyNumber : String? = null,
    val EmailAddresses : String? = null
)
