/*
 * Shows a transfer history screen made of a tab bar over a Compose view, with one fragment-scoped
 * view model shared by both. Tab choice turns into a payment type filter that is posted to the
 * view model. The Compose content reads from that same view model. Each resume asks the view model
 * to reload its data.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.material.tabs.TabLayout
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.composables.WalletTransferHistoryComposable
import net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.viewmodel.WireTransferViewModel

class WireTransferHistory : BaseInputFragment(){

    /**
     * Created lazily and kept for this fragment's lifetime; the same instance is handed to the
     * composable, so filter changes and refreshes reach what it draws.
     */
    private val viewModel by viewModels<WireTransferViewModel>()
    private var paymentType : Int? = null
    private lateinit var compose: ComposeView
    private lateinit var tabLayout: TabLayout
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first creation, so the list reloads whenever the
        // screen comes back into view.
        viewModel.updateData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_wire_transfer_history, container, false)
        tabLayout = view.findViewById(R.id.tab_layout)
        compose = view.findViewById(R.id.compose_view)

        // The order of these tabs fixes the positions used in the listener below: All is 0, Bank
        // Deposits is 1 and Credit Card is 2. Inserting or reordering tabs shifts which filter
        // each one sends.
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("Bank Deposits"));
        tabLayout.addTab(tabLayout.newTab().setText("Credit Card"));


        tabLayout.addOnTabSelectedListener( object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Maps the selected tab to the payment type filter; null shows all types
                when(tab?.position){
                    0 -> paymentType = null
                    1 -> paymentType = 3
                    2 -> paymentType = 2
                }
                // A position outside 0–2 keeps the previous filter and posts it again. Reselecting
                // the current tab does nothing, so it never reposts.
                viewModel.paymentType.postValue(paymentType)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        compose.setContent {
            ProvideWindowInsets(
                windowInsetsAnimationsEnabled = true
            ) {
                WalletTransferHistoryComposable(fragment = this, viewModel)
            }
        }
        return view
    }
}
