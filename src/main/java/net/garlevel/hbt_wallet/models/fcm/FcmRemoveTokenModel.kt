package net.garlevel.hbt_wallet.models.fcm

/**
 * Carries only the token, with no device id, unlike FcmTokenModel.
 */
data class FcmRemoveTokenModel(
    val Token: String
)
