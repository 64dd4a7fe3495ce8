/*
 * Builds NavDirections for the actions that leave the profile screen. The private constructor
 * allows no instances, so each action is reached through its own factory in the companion object.
 * Actions that take an argument use private data classes that pair a fixed action id with a
 * Bundle. Actions without arguments use ActionOnlyNavDirections with just the id.
 */
package net.garlevel.hbt_wallet.features.profile

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import net.garlevel.hbt_wallet.R

class ProfileFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same model are equal. The arguments getter builds a
   * new Bundle on each access and stores the model under the key "model", which the destination
   * has to read back under that same name.
   */
  private data class ActionProfileToProfileEdit(
    val model: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_profile_edit

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("model", this.model)
        return result
      }
  }

  /**
   * Same pattern as above, but the value goes under the key "title". ActionProfileToAddUser below
   * differs from this one only in its action id.
   */
  private data class ActionProfileToUserEdit(
    val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_user_edit

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionProfileToAddUser(
    val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_add_user

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * Carries its string under "model", like ActionProfileToProfileEdit, but targets the billing
   * information action id.
   */
  private data class ActionNavigationProfileToNavigationBillingInformationDash(
    val model: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_profile_to_navigation_billing_information_dash

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("model", this.model)
        return result
      }
  }

  companion object {
    fun actionProfileToProfileEdit(model: String): NavDirections =
        ActionProfileToProfileEdit(model)

    fun actionProfileToUserEdit(title: String): NavDirections = ActionProfileToUserEdit(title)

    fun actionProfileToAddUser(title: String): NavDirections = ActionProfileToAddUser(title)

    /**
     * These actions have no arguments, so no Bundle is built and ActionOnlyNavDirections carries
     * only the id.
     */
    fun actionProfileToMessages(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_messages)

    fun actionProfileToContact(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_contact)

    fun actionNavigationProfileToNavigationBillingInformationDash(model: String): NavDirections =
        ActionNavigationProfileToNavigationBillingInformationDash(model)

    fun actionNavigationProfileToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_profile_to_settings)

    fun actionDashToWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_dash_to_wallet)
  }
}
