/*
 * Carries the three arguments of the utility transaction form screen through navigation. toBundle
 * writes them into a Bundle, and fromBundle reads them back under the same keys. Reading is
 * strict: every key must be present and title must be non-null, or an IllegalArgumentException is
 * thrown.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionform

import android.os.Bundle

import androidx.navigation.NavArgs

data class AdminUtilityFormArgs(
  val rateType: Int,
  val propertyId: Int,
  val title: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("rateType", this.rateType)
    result.putInt("propertyId", this.propertyId)
    result.putString("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdminUtilityFormArgs {
      // Points the Bundle at this class's loader before any value is read from it.
      bundle.classLoader = AdminUtilityFormArgs::class.java.classLoader
      val __rateType : Int
      // containsKey is checked first because getInt returns 0 for a missing key, which would look
      // like a real 0.
      if (bundle.containsKey("rateType")) {
        __rateType = bundle.getInt("rateType")
      } else {
        throw IllegalArgumentException("Required argument \"rateType\" is missing and does not have an android:defaultValue")
      }
      val __propertyId : Int
      if (bundle.containsKey("propertyId")) {
        __propertyId = bundle.getInt("propertyId")
      } else {
        throw IllegalArgumentException("Required argument \"propertyId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A key can be present yet hold null, so presence alone does not give a usable title.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return AdminUtilityFormArgs(__rateType, __propertyId, __title)
    }
  }
}
