/*
 * Shows the wallet dashboard as a composable inside a ComposeView, backed by a fragment-scoped
 * WalletViewModel. On every resume it either passes the viewmodel a user model decoded from the
 * "model" JSON argument or has the viewmodel request its data itself.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables.WalletDashboardComposable
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.viewmodels.WalletViewModel
import net.garlevel.hbt_wallet.models.AdjustedUserModel

class WalletDashboard : BaseInputFragment() {
    /**
     * viewModels() ties the instance to this fragment, so the composable and onResume share the
     * same viewmodel.
     */
    private val mainViewModel: WalletViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The fragment is passed to the composable along with the viewmodel.
                WalletDashboardComposable(mainViewModel, this@WalletDashboard)
            }
        }
    }


    /**
     * Runs on each resume, so coming back to this screen repeats the update or the request.
     */
    override fun onResume() {
        super.onResume()
        if (arguments != null) {
            val gson = Gson()
            val data: AdjustedUserModel =
                gson.fromJson(requireArguments().getString("model"), AdjustedUserModel::class.java)

            mainViewModel.updateUserObject(data)
        } else {
            mainViewModel.requestData()
        }
    }
}
