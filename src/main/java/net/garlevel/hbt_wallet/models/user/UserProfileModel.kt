package net.garlevel.hbt_wallet.models.user

/**
 * Every property has a default, so an instance can be built with no arguments. Permission flags
 * are non-null and default to false, while other fields may still hold null despite their
 * defaults. Dependents and Guests nest this same type, and equality compares those nested lists
 * too.
 */
data class UserProfileModel(
    val Id: String? = null,
    val UserId: String? = null,
    var ProfilePictureId: String? = null,
    val UserName: String? = null,
    val Email: String? = null,
    val PhoneNumber: String? = null,
    val FirstName: String? = null,
    val LastName: String? = null,
    val IsActive: Boolean? = true,
    val Dob: String? = null,
    val AllowedToBook: Boolean? = true,
    val Type: Int? = 0,
    val ParentUserId: String? = null,
    val DateCreated: String? = null,
    val IsAdmin: Boolean? = false,
    val PropertyId: Int? = 0,
    val TotalDependents: Int? = 0,
    val CanAddGuests: Boolean? = false,
    val CanAddDependents: Boolean? = false,
    val TotalGuests: Int? = 0,
    val Dependents: List<UserProfileModel>? = emptyList(),
    val Guests: List<UserProfileModel>? = emptyList(),
    val Properties: List<PropertyModel>? = emptyList(),
    val DefaultPaymentType: Int? = 0,
    val Settings: UserSettingsModel? = null,
    val PropertySku: String? = null,
    val PropertyName: String? = null,
    val PropertyType: Int? = 0,

    // ---- Permissions ----
    val AccessTopUpWallet: Boolean = false,
    val AccessMessages: Boolean = false,
    val AccessUtilities: Boolean = false,
    val AccessTransfers: Boolean = false,
    val AccessPreApproval: Boolean = false,
    val AccessRoutineMaintenance: Boolean = false,
    val AccessReceiptManagement: Boolean = false,
    val AccessRestaurantPurchases: Boolean = false,

    // ---- Billing & Address info ----
    val BillingAccountHolder: String? = null,
    val BillingAddress: String? = null,
    val BillingAddressObject: BillingAddressModel? = null
)
