/*
 * Carries the fromMainActivity navigation argument to and from a Bundle under the key
 * "fromMainActivity", defaulting to true when the key is missing.
 */
package net.garlevel.hbt_wallet.components.creditcarddetail

import android.os.Bundle

import androidx.navigation.NavArgs

data class CreditCardDetailArgs(
    val fromMainActivity: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromMainActivity", this.fromMainActivity)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditCardDetailArgs {
            bundle.classLoader = CreditCardDetailArgs::class.java.classLoader
            // Checking containsKey keeps the true default, since getBoolean alone would return
            // false for an absent key.
            val __fromMainActivity: Boolean = if (bundle.containsKey("fromMainActivity")) {
                bundle.getBoolean("fromMainActivity")
            } else {
                true
            }
            return CreditCardDetailArgs(fromMainActivity = __fromMainActivity)
        }
    }
}
