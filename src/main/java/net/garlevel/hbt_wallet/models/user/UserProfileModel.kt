/*
 * Holds a user profile read from or written to JSON with Gson, mapping each capitalized JSON key
 * to a camelCase property through @SerializedName. Dependents and guests are lists of this same
 * type, so nested profiles are parsed recursively with the same key mapping. Properties, settings
 * and billing address nest other models from the same package.
 */
package net.garlevel.hbt_wallet.models.user

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson can
 * use. Keys missing from the JSON then keep these defaults: for example, a payload without
 * "IsActive" yields isActive = true, and one without "AccessMessages" yields false. The eight
 * access flags are the only non-nullable Booleans, while the other fields are nullable. Only
 * profilePictureId is a var, so it can be changed in place; every other change needs copy().
 */
data class UserProfileModel(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("UserId") val userId: String? = null,
    @SerializedName("ProfilePictureId") var profilePictureId: String? = null,
    @SerializedName("UserName") val userName: String? = null,
    @SerializedName("Email") val email: String? = null,
    @SerializedName("PhoneNumber") val phoneNumber: String? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("IsActive") val isActive: Boolean? = true,
    @SerializedName("Dob") val dob: String? = null,
    @SerializedName("AllowedToBook") val allowedToBook: Boolean? = true,
    @SerializedName("Type") val type: Int? = 0,
    @SerializedName("ParentUserId") val parentUserId: String? = null,
    @SerializedName("DateCreated") val dateCreated: String? = null,
    @SerializedName("IsAdmin") val isAdmin: Boolean? = false,
    @SerializedName("PropertyId") val propertyId: Int? = 0,
    @SerializedName("TotalDependents") val totalDependents: Int? = 0,
    @SerializedName("CanAddGuests") val canAddGuests: Boolean? = false,
    @SerializedName("CanAddDependents") val canAddDependents: Boolean? = false,
    @SerializedName("TotalGuests") val totalGuests: Int? = 0,
    @SerializedName("Dependents") val dependents: List<UserProfileModel>? = emptyList(),
    @SerializedName("Guests") val guests: List<UserProfileModel>? = emptyList(),
    @SerializedName("Properties") val properties: List<PropertyModel>? = emptyList(),
    @SerializedName("DefaultPaymentType") val defaultPaymentType: Int? = 0,
    @SerializedName("Settings") val settings: UserSettingsModel? = null,
    @SerializedName("PropertySku") val propertySku: String? = null,
    @SerializedName("PropertyName") val propertyName: String? = null,
    @SerializedName("PropertyType") val propertyType: Int? = 0,

    // ---- Permissions ----
    @SerializedName("AccessTopUpWallet") val accessTopUpWallet: Boolean = false,
    @SerializedName("AccessMessages") val accessMessages: Boolean = false,
    @SerializedName("AccessUtilities") val accessUtilities: Boolean = false,
    @SerializedName("AccessTransfers") val accessTransfers: Boolean = false,
    @SerializedName("AccessPreApproval") val accessPreApproval: Boolean = false,
    @SerializedName("AccessRoutineMaintenance") val accessRoutineMaintenance: Boolean = false,
    @SerializedName("AccessReceiptManagement") val accessReceiptManagement: Boolean = false,
    @SerializedName("AccessRestaurantPurchases") val accessRestaurantPurchases: Boolean = false,

    // ---- Billing & Address info ----
    @SerializedName("BillingAccountHolder") val billingAccountHolder: String? = null,
    @SerializedName("BillingAddress") val billingAddress: String? = null,
    @SerializedName("BillingAddressObject") val billingAddressObject: BillingAddressModel? = null
)
