/*
 * Carries one required string argument, "model", between a navigation Bundle and a typed object.
 * toBundle writes it under the "model" key, and fromBundle reads it back, rejecting a bundle that
 * lacks the key or holds null there.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation

import android.os.Bundle

import androidx.navigation.NavArgs

data class BillingInformationFragmentArgs(
    val model: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("model", this.model)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle):  BillingInformationFragmentArgs {
            // The class loader is set before any read so the bundle's contents unparcel with the
            // app's classes.
            bundle.classLoader = BillingInformationFragmentArgs::class.java.classLoader
            val model : String?
            if (bundle.containsKey("model")) {
                model = bundle.getString("model")
                // A key that is present but mapped to null still fails, because the property is
                // non-null; putString("model", null) leaves containsKey true and getString null.
                if (model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
            }
            return BillingInformationFragmentArgs(model)
        }
    }
}
