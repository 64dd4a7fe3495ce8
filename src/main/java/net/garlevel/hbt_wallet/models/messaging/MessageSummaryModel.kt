package net.garlevel.hbt_wallet.models.messaging

/**
 * Every field has a default, so a no-argument instance has count 0 and null texts.
 */
data class MessageSummaryModel(
    val LastMessage: String? = null,
    var MessageCount: Int? = 0,
    val LastMessagePreview: String? = null
)
