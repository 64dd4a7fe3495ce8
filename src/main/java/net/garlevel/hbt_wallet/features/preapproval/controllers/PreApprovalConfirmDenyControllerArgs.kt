/*
 * Converts this screen's navigation arguments to and from a Bundle under the keys
 * confirmDenyOrdinal and title. toBundle writes both values, and fromBundle reads them back.
 * fromBundle throws IllegalArgumentException when either key is absent or title is stored as null.
 */
package net.garlevel.hbt_wallet.features.preapproval.controllers

import android.os.Bundle

import androidx.navigation.NavArgs

data class PreApprovalConfirmDenyControllerArgs(
    val confirmDenyOrdinal: Int,
    val title: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("confirmDenyOrdinal", this.confirmDenyOrdinal)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreApprovalConfirmDenyControllerArgs {
            // Sets the class loader before any read, because the Bundle may need it to unparcel
            // its contents.
            bundle.setClassLoader(PreApprovalConfirmDenyControllerArgs::class.java.classLoader)
            val __confirmDenyOrdinal : Int
            // getInt returns 0 for an absent key, which would look the same as ordinal 0, so the
            // key is checked first.
            if (bundle.containsKey("confirmDenyOrdinal")) {
                __confirmDenyOrdinal = bundle.getInt("confirmDenyOrdinal")
            } else {
                throw IllegalArgumentException("Required argument \"confirmDenyOrdinal\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A title key that is present but holds null is rejected as well.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return PreApprovalConfirmDenyControllerArgs(__confirmDenyOrdinal, __title)
        }
    }
}
