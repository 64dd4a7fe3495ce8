/*
 * Holds company contact details mapped by Gson from PascalCase keys, with contact numbers and
 * email addresses each kept as one string.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

/**
 * contactInformationId is the only required, non-null property, and every other property defaults
 * to null.
 */
data class ContactInformationModel(
    @SerializedName("ContactInformationId") val contactInformationId : Int,
    @SerializedName("CompanyName") val companyName : String? = null,
    @SerializedName("Address") val address : String? = null,
    @SerializedName("ContactNumbers") val contactNumbers : String? = null,
    @SerializedName("EmergencyNumber") val emergencyNumber : String? = null,
    @SerializedName("EmailAddresses") val emailAddresses : String? = null
)
