/*
 * Moves two required strings, title and model, between navigation destinations by writing them
 * into a Bundle and reading them back. toBundle and fromBundle use the same "title" and "model"
 * keys, so renaming a key on only one side would make fromBundle reject every bundle.
 */
package net.garlevel.hbt_wallet.features.profile.edituser

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditUserArgs(
    val title: String, val model: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("model", this.model)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditUserArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = EditUserArgs::class.java.classLoader
            val __title : String
            // A missing key and a key mapped to null both throw IllegalArgumentException, so a
            // returned EditUserArgs never holds a null string.
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title") ?:
                        throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __model : String
            if (bundle.containsKey("model")) {
                __model = bundle.getString("model") ?:
                        throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return EditUserArgs(__title, __model)
        }
    }
}
