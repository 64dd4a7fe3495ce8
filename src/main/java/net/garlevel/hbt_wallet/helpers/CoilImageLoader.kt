/*
 * Builds image URLs and a bearer Authorization header from stored preferences.
 */
package net.garlevel.hbt_wallet.helpers

import net.garlevel.hbt_wallet.WatersportsApplication
import okhttp3.Headers

class CoilImageLoader {
    companion object {
        fun getImageUrl(imageUuid: String): String {
            val currentServer = WatersportsApplication.prefs.currentServer ?: 0
            // A set hbt.server system property overrides the stored choice; otherwise 1 means
            // live, and any other value, or null read as 0, means test; id "abc" gives base +
            // "Data/ViewDocument/abc".
            val urlBase = System.getProperty("hbt.server") ?: if(currentServer == 1) LIVE_SERVER else TEST_SERVER
            return urlBase + IMAGE_SOURCE + imageUuid
        }

        fun getAuthorizationHeaders(): Headers {
            return Headers.Builder()
                .add("Authorization", "Bearer ${WatersportsApplication.prefs.token}")
                .build()
        }
    }
}
