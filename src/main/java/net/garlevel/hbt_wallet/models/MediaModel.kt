/*
 * Maps one media entry of an event's JSON through Gson. Callers constructing it in Kotlin must
 * supply type and caption, which have no defaults.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

data class MediaModel (
    @SerializedName("DocId") val docId : String? = null,
    @SerializedName("FileSize") val fileSize : Int? = 0,
    @SerializedName("DateRecorded") val dateRecorded : String? = null,
    @SerializedName("Type") val type : Int,
    @SerializedName("Caption") val caption : String
)
