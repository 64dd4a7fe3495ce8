/*
 * Carries the compose screen's two integer navigation arguments through a Bundle. toBundle writes
 * them under the keys objectType and objectId, and fromBundle reads the same keys back, so both
 * methods must use identical key strings. fromBundle fails if either key is missing.
 */
package net.garlevel.hbt_wallet.features.messaging.compose

import android.os.Bundle
import androidx.navigation.NavArgs

data class ComposeMessageFragmentArgs(
    val objectType: Int,
    val objectId: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("objectType", this.objectType)
        result.putInt("objectId", this.objectId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComposeMessageFragmentArgs {
            bundle.setClassLoader(ComposeMessageFragmentArgs::class.java.classLoader)
            val __objectType : Int
            // Presence is checked with containsKey because getInt returns 0 for an absent key, and
            // that could not be told apart from a real zero value.
            if (bundle.containsKey("objectType")) {
                __objectType = bundle.getInt("objectType")
            } else {
                throw IllegalArgumentException("Required argument \"objectType\" is missing and does not have an android:defaultValue")
            }
            val __objectId : Int
            if (bundle.containsKey("objectId")) {
                __objectId = bundle.getInt("objectId")
            } else {
                throw IllegalArgumentException("Required argument \"objectId\" is missing and does not have an android:defaultValue")
            }
            return ComposeMessageFragmentArgs(__objectType, __objectId)
        }
    }
}
