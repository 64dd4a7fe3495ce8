/*
 * Builds the navigation action from the utility list to the utility form. It packs rateType,
 * propertyId and title under the keys that AdminUtilityFormArgs.fromBundle expects.
 */
package net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist

import android.os.Bundle

import androidx.navigation.NavDirections

import net.garlevel.hbt_wallet.R

class AdminUtilityListDirections private constructor() {
  private data class NavigationAdminUtilitiesListToForm(
    val rateType: Int,
    val propertyId: Int,
    val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.navigation_admin_utilities_list_to_form

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built from the stored values each time arguments is read.
        val result = Bundle()
        result.putInt("rateType", this.rateType)
        result.putInt("propertyId", this.propertyId)
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    /**
     * This is the only public way to get the action; callers see it only as NavDirections.
     */
    fun navigationAdminUtilitiesListToForm(
      rateType: Int,
      propertyId: Int,
      title: String
    ): NavDirections = NavigationAdminUtilitiesListToForm(rateType, propertyId, title)
  }
}
