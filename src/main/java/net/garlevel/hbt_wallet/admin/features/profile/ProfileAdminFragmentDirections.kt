/*
 * Builds the navigation request that opens the profile edit screen, carrying one string under the
 * key "model", which ProfileAdminEditFragmentArgs.fromBundle reads back.
 */
package net.garlevel.hbt_wallet.admin.features.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import net.garlevel.hbt_wallet.R

class ProfileAdminFragmentDirections private constructor() {
    private data class NavigationAdminProfileToEdit(
        val model: String
    ) : NavDirections {
        override val actionId: Int = R.id.navigation_admin_profile_to_edit

        /**
         * A new Bundle is built on every read, so no two callers share one instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("model", this.model)
                return result
            }
    }

    companion object {
        fun navigationAdminProfileToEdit(model: String): NavDirections =
	    NavigationAdminProfileToEdit(model)
    }
}
