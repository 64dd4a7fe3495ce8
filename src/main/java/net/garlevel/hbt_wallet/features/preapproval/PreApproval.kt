/*
 * Shows pre-approval entries under three tabs, Pending, Approved and Rejected, with the list drawn
 * by PreApprovalListComposable from PreApprovalViewModel. The view model's currentTab status code
 * picks the starting tab, and tab selections write a new code back through updateStatus. Each
 * resume calls updateList, and each stop dispatches an empty approval list to the shared store.
 */
package net.garlevel.hbt_wallet.features.preapproval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import com.google.android.material.tabs.TabLayout

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.preapproval.composables.PreApprovalListComposable
import net.garlevel.hbt_wallet.features.preapproval.states.PreApprovalState
import net.garlevel.hbt_wallet.features.preapproval.viewmodel.PreApprovalViewModel
import net.garlevel.hbt_wallet.store

class PreApproval : BaseInputFragment() {


    private lateinit var composeView: ComposeView
    private lateinit var tabLayout: TabLayout
    private val viewModel: PreApprovalViewModel by viewModels()
    private var currentStatus: Int = 2



    override fun onResume() {
        super.onResume()
        viewModel.updateList()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_pre_approval, container, false)
        composeView = view.findViewById(R.id.compose_view)
        tabLayout = view.findViewById(R.id.tab_layout)

        tabLayout.addTab(
            tabLayout
                .newTab()
                .setText("Pending")
        )
        tabLayout.addTab(
            tabLayout
                .newTab()
                .setText("Approved")
        )
        tabLayout.addTab(
            tabLayout
                .newTab()
                .setText("Rejected")
        )
        // Maps the stored status code to a tab index: 2 gives Pending (0), 3 gives Approved (1),
        // and any other code gives Rejected (2).
        val position:Int =  when(viewModel.currentTab.value){
            2 -> 0
            3 -> 1
            else -> 2
        }
        // The tab is selected before the listener is attached, so this first pick does not call
        // updateStatus.
        tabLayout.getTabAt(position)?.select()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // This reverses the mapping above; a null tab or an unknown position changes
                // nothing.
                when(tab?.position){
                    0 -> viewModel.updateStatus(2)
                    1 -> viewModel.updateStatus(3)
                    2 -> viewModel.updateStatus(-1)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })


        composeView.setContent {
            PreApprovalListComposable(viewModel, this)
        }


        return view
    }

    override fun onStop() {
        super.onStop()
        // Clearing the list on stop leaves the store empty until updateList runs again on resume.
        store.dispatch(PreApprovalState.Actions.ReturnPurchaseApprovalList(listOf()))
    }
}
