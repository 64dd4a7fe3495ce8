/*
 * Carries the single required string argument "model" for profile editing and converts it to and
 * from a Bundle for navigation.
 */
package net.garlevel.hbt_wallet.features.profile.profileedit

import android.os.Bundle

import androidx.navigation.NavArgs

data class ProfileEditFragmentArgs(
        val model: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one fromBundle reads, or reading these arguments back fails.
        result.putString("model", this.model)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ProfileEditFragmentArgs::class.java.classLoader
            // Throws IllegalArgumentException when the key is absent or holds null, so every
            // returned instance has a non-null model.
            val __model : String?
            if (bundle.containsKey("model")) {
                __model = bundle.getString("model")
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ProfileEditFragmentArgs(__model)
        }
    }
}
