/*
 * Holds the required non-null "model" argument for WalletFragment and converts it to and from a
 * Bundle under the key the dashboard directions write. fromBundle throws IllegalArgumentException
 * when the key is missing or maps to null.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletFragmentArgs(
  val model: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("model", this.model)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WalletFragmentArgs {
      bundle.classLoader = WalletFragmentArgs::class.java.classLoader
      val __model : String?
      if (bundle.containsKey("model")) {
        __model = bundle.getString("model")
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return WalletFragmentArgs(__model)
    }
  }
}
