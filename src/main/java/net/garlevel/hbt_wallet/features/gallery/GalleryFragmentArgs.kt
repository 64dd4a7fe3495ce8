/*
 * Carries the gallery screen's navigation arguments and converts them to and from a Bundle under
 * fixed string keys. toBundle writes all four values. fromBundle reads them back, using the same
 * defaults as the constructor for missing optional keys, and throws IllegalArgumentException when
 * image_list is absent or null.
 */
package net.garlevel.hbt_wallet.features.gallery

import android.os.Bundle
import androidx.navigation.NavArgs
import net.garlevel.hbt_wallet.R

data class GalleryFragmentArgs(
    val selectedPosition: Int = 0,
    val showDecoration: Boolean = true,
    val imageList: String,
    val navigationTheme: Int = R.style.darkTheme
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("selected_position", this.selectedPosition)
        result.putBoolean("show_decoration", this.showDecoration)
        result.putString("image_list", this.imageList)
        result.putInt("navigationTheme", this.navigationTheme)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            val selectedPosition: Int
            // containsKey matters because getInt and getBoolean return 0 or false for absent keys.
            // An absent show_decoration would otherwise read false instead of its default true.
            selectedPosition = if (bundle.containsKey("selected_position")) {
                bundle.getInt("selected_position")
            } else {
                0
            }

            val showDecoration: Boolean
            showDecoration = if (bundle.containsKey("show_decoration")) {
                bundle.getBoolean("show_decoration")
            } else {
                true
            }

            val imageList: String?
            if (bundle.containsKey("image_list")) {
                imageList = bundle.getString("image_list")
                if (imageList == null) {
                    throw IllegalArgumentException("Argument \"image_list\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"image_list\" is missing and does not have an android:defaultValue")
            }
            val navigationTheme: Int
            // This key is camelCase, unlike the others, so toBundle and fromBundle must keep the
            // same spelling.
            navigationTheme = if (bundle.containsKey("navigationTheme")) {
                bundle.getInt("navigationTheme")
            } else {
                R.style.darkTheme
            }

            return GalleryFragmentArgs(selectedPosition, showDecoration, imageList, navigationTheme)
        }
    }
}
