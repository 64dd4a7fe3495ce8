/*
 * Holds the arguments of the utility transaction list screen: a property id, a title, and
 * propertyList carried as a single String. toBundle and fromBundle use the same three keys, so a
 * Bundle written by one reads back through the other. fromBundle throws IllegalArgumentException
 * if any key is absent or if either string is null.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist

import android.os.Bundle

import androidx.navigation.NavArgs

data class AdminUtilityListArgs(
  val propertyId: Int,
  val title: String,
  val propertyList: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("propertyId", this.propertyId)
    result.putString("title", this.title)
    // propertyList travels as plain text, and any structure inside it is left to whoever builds
    // and parses it.
    result.putString("propertyList", this.propertyList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdminUtilityListArgs {
      bundle.classLoader = AdminUtilityListArgs::class.java.classLoader
      val __propertyId : Int
      // Checked with containsKey because getInt gives 0 for a missing key.
      if (bundle.containsKey("propertyId")) {
        __propertyId = bundle.getInt("propertyId")
      } else {
        throw IllegalArgumentException("Required argument \"propertyId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __propertyList : String?
      if (bundle.containsKey("propertyList")) {
        __propertyList = bundle.getString("propertyList")
        if (__propertyList == null) {
          throw IllegalArgumentException("Argument \"propertyList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"propertyList\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only after all three checks pass, so the returned args never lack a
      // value.
      return AdminUtilityListArgs(__propertyId, __title, __propertyList)
    }
  }
}
