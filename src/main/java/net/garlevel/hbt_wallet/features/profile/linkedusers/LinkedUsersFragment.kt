/*
 * Shows a list of linked user profiles that arrive as a JSON string argument. onCreate parses the
 * "dependents" argument with Gson into UserProfileModel objects and passes them to the view model.
 * onCreateView then builds a Compose UI that reads the list from that same view model and is also
 * handed the fragment itself.
 */
package net.garlevel.hbt_wallet.features.profile.linkedusers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.gson.Gson
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.profile.linkedusers.composables.LinkedUserListComposable
import net.garlevel.hbt_wallet.features.profile.linkedusers.viewmodels.LinkedUserViewModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel

class LinkedUsersFragment : BaseInputFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so the list set in onCreate is the one
     * the composable later reads.
     */
    private val viewModel : LinkedUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gson : Gson = Gson()

        val passedUserList : Array<UserProfileModel> = gson.fromJson(
            requireArguments().getString("dependents"),
            Array<UserProfileModel>::class.java)

        viewModel.setUserData(passedUserList.toMutableList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ProvideWindowInsets(consumeWindowInsets = false, windowInsetsAnimationsEnabled = true) {
                    LinkedUserListComposable(viewModel = viewModel, fragment = this@LinkedUsersFragment )
                }
            }
        }
    }

}
