/*
 * Holds a user's settings, mapped to and from JSON by Gson under the capitalised keys in each
 * annotation.
 */
package net.garlevel.hbt_wallet.models.user

import com.google.gson.annotations.SerializedName

/**
 * If a key is missing from the JSON, its property can still end up null, because Gson can skip
 * Kotlin default values.
 */
data class UserSettingsModel (
        @SerializedName("FavouriteActivies") val favouriteActivies: List<Int>? = emptyList(),
        @SerializedName("BillingInformation") var billingInformation: BillingInformationModel? = null,
        @SerializedName("EmailNotifications") var emailNotifications: Boolean
)
