/*
 * Carries the message detail screen's two navigation arguments, model and title, to and from a
 * Bundle under those exact keys. toBundle writes both as strings, and fromBundle reads them back
 * and requires each key to be present with a non-null value.
 */
package net.garlevel.hbt_wallet.features.messaging.detail

import android.os.Bundle

import androidx.navigation.NavArgs

data class MessageDetailFragmentArgs(
  val model: String,
  val title: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("model", this.model)
    result.putString("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessageDetailFragmentArgs {
      bundle.classLoader = MessageDetailFragmentArgs::class.java.classLoader
      // Each argument is checked on its own: a missing key and a key holding null both throw
      // IllegalArgumentException, each with its own message.
      val __model : String?
      if (bundle.containsKey("model")) {
        __model = bundle.getString("model")
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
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
      return MessageDetailFragmentArgs(__model, __title)
    }
  }
}
