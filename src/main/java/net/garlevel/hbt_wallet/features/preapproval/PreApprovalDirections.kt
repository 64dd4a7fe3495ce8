/*
 * Builds the navigation action from the pre-approval screen to the approve screen, carrying a
 * title and a document id.
 */
package net.garlevel.hbt_wallet.features.preapproval

import android.os.Bundle

import androidx.navigation.NavDirections

import net.garlevel.hbt_wallet.R

class PreApprovalDirections private constructor() {
  private data class ActionPreApprovalToApproveController(
    public val title: String,
    public val documentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pre_approval_to_Approve_controller

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, holding the values under the keys title and
        // document_id.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("document_id", this.documentId)
        return result
      }
  }

  public companion object {
    public fun actionPreApprovalToApproveController(title: String, documentId: String):
        NavDirections = ActionPreApprovalToApproveController(title, documentId)
  }
}
