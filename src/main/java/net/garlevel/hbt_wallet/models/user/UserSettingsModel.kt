package net.garlevel.hbt_wallet.models.user

/**
 * EmailNotifications has no default, so every instance must set it explicitly.
 */
data class UserSettingsModel (
        val FavouriteActivies: List<Int>? = emptyList(),
        var BillingInformation: BillingInformationModel? = null,
        var EmailNotifications: Boolean
)
