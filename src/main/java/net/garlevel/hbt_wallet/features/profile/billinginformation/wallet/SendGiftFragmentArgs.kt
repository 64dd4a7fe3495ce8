/*
 * Typed holder for the single required "model" string argument. toBundle writes it under "model",
 * and fromBundle reads it back. fromBundle throws IllegalArgumentException when the key is absent
 * or holds null.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.os.Bundle
import androidx.navigation.NavArgs

data class SendGiftFragmentArgs(val model: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("model", this.model)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendGiftFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(SendGiftFragmentArgs::class.java.classLoader)
            val __model : String?
            if (bundle.containsKey("model")) {
                __model = bundle.getString("model")
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return SendGiftFragmentArgs(__model)
        }
    }
}
