/*
 * Builds the navigation action from message detail to the gallery slider. The companion factory is
 * the only way to create the private action class. That class packs its four values into a Bundle
 * under fixed keys and reports the action id from R.
 */
package net.garlevel.hbt_wallet.features.messaging.detail

import android.os.Bundle

import androidx.navigation.NavDirections

import net.garlevel.hbt_wallet.R

class MessageDetailFragmentDirections private constructor() {
  /**
   * Only imageList has no default; otherwise selectedPosition is 0, decoration is shown and the
   * dark theme is used.
   */
  private data class ActionNavigationMessagesDetailToNavigationGallerySlider(
    val selectedPosition: Int = 0,
    val showDecoration: Boolean = true,
    val imageList: String,
    val navigationTheme: Int = R.style.darkTheme
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("selected_position", this.selectedPosition)
      result.putBoolean("show_decoration", this.showDecoration)
      result.putString("image_list", this.imageList)
      result.putInt("navigationTheme", this.navigationTheme)
      return result
    }

    override val actionId: Int get() = R.id.action_navigation_messages_detail_to_navigation_gallery_slider
  }

  companion object {
    fun actionNavigationMessagesDetailToNavigationGallerySlider(
      selectedPosition: Int = 0,
      showDecoration: Boolean = true,
      imageList: String,
      navigationTheme: Int = R.style.darkTheme
    ): NavDirections = ActionNavigationMessagesDetailToNavigationGallerySlider(selectedPosition,
        showDecoration, imageList, navigationTheme)
  }
}
