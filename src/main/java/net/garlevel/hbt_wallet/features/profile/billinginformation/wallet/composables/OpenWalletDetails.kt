/*
 * Click handler that opens the route of a dashboard menu item and passes along the current user,
 * read from a Compose State when clicked rather than when built.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.composables

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.WalletDashboard
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.dashboard.MenuModel

internal class OpenWalletDetails(private val fragment: WalletDashboard,
                                 private val menuItem: MenuModel,
                                 private val userState: State<AdjustedUserModel?>): () -> Unit {

    override fun invoke() {
        val gson = Gson()
        // Both entries can be null when the state holds no user: "model" is then null and "user"
        // is the JSON text for null.
        val bundle = bundleOf(
            "model" to userState.value?.wallet?.reference,
            "user" to gson.toJson(userState.value)
        )
        fragment.findNavController().navigate(menuItem.routing, bundle)
    }

}
