/*
 * Carries one required string, "model", between navigation destinations as a Bundle. fromBundle
 * and toBundle use the same key, so the two round-trip.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.os.Bundle

import androidx.navigation.NavArgs

data class CreditCardDepositArgs(
	val model: String
): NavArgs {
	@Suppress("JAVA_CLASS_ON_COMPANION")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): CreditCardDepositArgs {
			bundle.setClassLoader(CreditCardDepositArgs::class.java.classLoader)
			val __model : String?
			if (bundle.containsKey("model")) {
				__model = bundle.getString("model")
				if (__model == null) {
					throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
			}
			return CreditCardDepositArgs(__model)
		}
	}
	fun toBundle(): Bundle {
		val __result = Bundle()
		__result.putString("model", this.model)
		return __result
	}
}
