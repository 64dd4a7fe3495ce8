/*
 * Holds a response's message, status, code and errors from capitalized JSON keys; every field may
 * be null.
 */
package net.garlevel.hbt_wallet.models

import com.google.gson.annotations.SerializedName

data class EventResponseModel(
    @SerializedName("Message") val message: String? = null,
    @SerializedName("StatusCode") val statusCode: Int? = null,
    @SerializedName("Status") val status: String? = null,
    @SerializedName("Errors") val errors: List<String>? = null
)
