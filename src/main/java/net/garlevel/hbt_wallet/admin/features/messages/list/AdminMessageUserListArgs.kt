/*
 * Carries one required string argument under the key "model" between a Bundle and a typed value:
 * toBundle writes it, and fromBundle reads it back and throws on a missing or null entry.
 */
package net.garlevel.hbt_wallet.admin.features.messages.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class AdminMessageUserListArgs(val model: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("model", this.model)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdminMessageUserListArgs {
            // The class loader is set before reading so the bundle unpacks its contents with this
            // class's loader.
            bundle.classLoader = AdminMessageUserListArgs::class.java.classLoader
            if (bundle.containsKey("model")) {
                val model: String? = bundle.getString("model")
                return if (model != null) {
                    AdminMessageUserListArgs(model)
                } else {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
