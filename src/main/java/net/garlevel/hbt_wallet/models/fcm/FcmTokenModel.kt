package net.garlevel.hbt_wallet.models.fcm

/**
 * Pairs a token with a device id; both are required, non-null strings.
 */
data class FcmTokenModel(
    val Token: String,
    val DeviceId: String
)
