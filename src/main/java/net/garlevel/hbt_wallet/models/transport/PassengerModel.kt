/*
 * Holds one passenger record for Gson, with every property nullable and defaulting to null except
 * isDeleted, which defaults to false, so an empty instance can be built in Kotlin.
 */
package net.garlevel.hbt_wallet.models.transport

import com.google.gson.annotations.SerializedName

data class PassengerModel(
    @SerializedName("PassengerId") val passengerId: Int? = null,
    @SerializedName("PropertyId") val propertyId: Int? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("GenderId") val genderId: Int? = null,
    @SerializedName("NationalityId") val nationalityId: Int? = null,
    @SerializedName("PassportId") val passportId: Int? = null,
    @SerializedName("PassportIdUpload") var passportIdUpload: String? = null,
    @SerializedName("PassportNumber") val passportNumber: String? = null,
    @SerializedName("Email") val email: String? = null,
    @SerializedName("ContactNumber") val contactNumber: String? = null,
    @SerializedName("IssuedBy") val issuedBy: String? = null,
    @SerializedName("IsDeleted") val isDeleted: Boolean? = false,
    @SerializedName("DateCreated") val dateCreated: String? = null,
)
