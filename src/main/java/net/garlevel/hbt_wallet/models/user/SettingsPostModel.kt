package net.garlevel.hbt_wallet.models.user

/**
 * EmailNotifications has no default, so every instance must set it explicitly.
 */
data class SettingsPostModel (
    var EmailNotifications: Boolean
)
