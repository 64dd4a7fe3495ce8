/*
 * Builds the NavDirections for the action from this screen to the approve/reject screen. The class
 * cannot be instantiated, so callers get directions only through the companion factory, which
 * returns the private data class as NavDirections.
 */
package net.garlevel.hbt_wallet.features.preapproval.controllers

import android.os.Bundle

import androidx.navigation.NavDirections

import net.garlevel.hbt_wallet.R

class PreApprovalPdfScreenDirections private constructor() {
  private data class ActionApproveControllerToNavigationPreApprovalApproveRejectController(
    public val confirmDenyOrdinal: Int,
    public val title: String
  ) : NavDirections {
    public override val actionId: Int get() =
        R.id.action_Approve_controller_to_navigation_pre_approval_approve_reject_controller

    /**
     * A new Bundle is built on each read, holding the ordinal under "confirmDenyOrdinal" and the
     * title under "title".
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("confirmDenyOrdinal", this.confirmDenyOrdinal)
      result.putString("title", this.title)
      return result
    }
  }

  public companion object {
    public fun actionApproveControllerToNavigationPreApprovalApproveRejectController(
      confirmDenyOrdinal: Int,
      title: String
    ): NavDirections =
        ActionApproveControllerToNavigationPreApprovalApproveRejectController(confirmDenyOrdinal,
        title)
  }
}
