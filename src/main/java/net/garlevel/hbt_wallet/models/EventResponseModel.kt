package net.garlevel.hbt_wallet.models

/**
 * Every field defaults to null, so readers must handle each being absent.
 */
data class EventResponseModel(
    val Message: String? = null,
    val StatusCode: Int? = null,
    val Status: String? = null,
    val Errors: List<String>? = null
)
