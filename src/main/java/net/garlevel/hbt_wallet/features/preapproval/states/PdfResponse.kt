/*
 * Pairs a success flag with an optional OkHttp response body, which is null unless supplied.
 */
package net.garlevel.hbt_wallet.features.preapproval.states

import okhttp3.ResponseBody

data class PdfResponse(
        val status: Boolean, 
        val responseBody: ResponseBody? = null
)
