/*
 * Holds the one required string argument of the profile edit screen and converts it to and from a
 * Bundle under the key "model", the same key ProfileAdminFragmentDirections writes.
 */
package net.garlevel.hbt_wallet.admin.features.profile.profileedit

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileAdminEditFragmentArgs(
    val model: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("model", this.model)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileAdminEditFragmentArgs {
            bundle.setClassLoader(ProfileAdminEditFragmentArgs::class.java.classLoader)
            val __model : String
            // A missing key and a key holding null both throw IllegalArgumentException, so a
            // returned instance always has a non-null model.
            if (bundle.containsKey("model")) {
                __model = bundle.getString("model")
                        ?: throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ProfileAdminEditFragmentArgs(__model)
        }
    }
}
