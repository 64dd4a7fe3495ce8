package net.garlevel.hbt_wallet.models

/**
 * Type and Caption have no defaults and cannot be null, so every caller must supply them.
 */
data class MediaModel (
    val DocId : String? = null,
    val FileSize : Int? = 0,
    val DateRecorded : String? = null,
    val Type : Int,
    val Caption : String
)
