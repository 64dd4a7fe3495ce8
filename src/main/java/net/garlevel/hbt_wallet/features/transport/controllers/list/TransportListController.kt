/*
 * Shows a fragment with two tabs of transports, fed by a rekotlin store. onCreate picks the
 * starting tab from the "StatusId" argument, and onCreateView binds the views and the tabs.
 * onResume and each tab change dispatch a list request for the current tab index. Between onStart
 * and onStop the fragment is subscribed to transportState, and newState rebuilds the list only
 * when stateVersion changes. Tapping a row navigates to the detail or the completed screen and
 * passes the item as JSON.
 */
package net.garlevel.hbt_wallet.features.transport.controllers.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.transport.controllers.list.adapters.TransportListAdapter
import net.garlevel.hbt_wallet.features.transport.states.TransportStates
import net.garlevel.hbt_wallet.models.transport.TransportModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class TransportListController : BaseInputFragment(), StoreSubscriber<TransportStates> {

    private lateinit var progress: ProgressBar
    private lateinit var completedHeader: LinearLayout
    private lateinit var pendingConfirmedHeader: LinearLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var transportBtn: LinearLayout
    private lateinit var missingDataLayout: LinearLayout
    private lateinit var contentLayout: LinearLayout
    private lateinit var recycler: RecyclerView
    private var adapter: TransportListAdapter? = null
    /**
     * Index of the selected tab, 0 or 1, which is also sent as the request type.
     */
    private var currentState = 0
    /**
     * Last stateVersion that was applied; it starts at 0, so a state whose version is still 0 is
     * never drawn.
     */
    private var version = 0
    private var currentList: List<TransportModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, currentState stays 0 and the first tab opens.
        arguments?.let {
            // Statuses 1 and 2 open the first tab, everything else the second
            val status = it.getInt("StatusId", 1)
            // Example: StatusId 3 gives tab 1, while a missing key falls back to 1 and gives tab
            // 0.
            currentState = if (status == 1 || status == 2) {
                0
            } else {
                1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The spinner shown here is hidden again only at the end of buildList.
        progress.visibility = View.VISIBLE
        store.dispatch(TransportStates.Actions.RequestTransportListByType(currentState))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.transport_list_view, container, false)
        progress = view.findViewById(R.id.progress)
        completedHeader = view.findViewById(R.id.completed_header)
        pendingConfirmedHeader = view.findViewById(R.id.pending_cofirmed_header)
        tabLayout = view.findViewById(R.id.tab_layout)
        transportBtn = view.findViewById(R.id.transfer_btn)
        missingDataLayout = view.findViewById(R.id.missing_data)
        contentLayout = view.findViewById(R.id.content_holder)
        recycler = view.findViewById(R.id.recycler)

        transportBtn.setSafeOnClickListener {
            val bundle = bundleOf("isEdit" to false)
            findNavController().navigate(
                R.id.action_transport_to_transport_detail,
                bundle
            )
        }
        tabLayout.addTab(tabLayout.newTab().setText("Transfers Booked"))
        tabLayout.addTab(tabLayout.newTab().setText("Charged from Wallet"))
        // The tab is selected before the listener is attached, so this selection dispatches
        // nothing; onResume makes the first request.
        tabLayout.getTabAt(currentState)?.select()
        showHideHeaders()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        currentState = 0

                    }
                    1 -> {
                        currentState = 1
                    }
                }
                // Clears the previous tab's rows so they don't stay visible while the new request
                // loads.
                adapter?.list = listOf()
                adapter?.notifyDataSetChanged()
                progress.visibility = View.VISIBLE
                showHideHeaders()
                store.dispatch(TransportStates.Actions.RequestTransportListByType(currentState))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
        return view
    }

    private fun showHideHeaders() {
        if (currentState == 0) {
            completedHeader.visibility = View.GONE
            pendingConfirmedHeader.visibility = View.VISIBLE
        } else {
            completedHeader.visibility = View.VISIBLE
            pendingConfirmedHeader.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription lasts only from onStart to onStop, and select narrows the app state to
        // transportState.
        store.subscribe(this) { appState ->
            appState.select { it.transportState }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dropping the adapter makes the next buildList after a restart create a new adapter and
        // set the layout manager again.
        adapter = null
        store.unsubscribe(this)
    }

    override fun newState(state: TransportStates?) {
        state ?: return
        // View updates are posted to the UI thread, and they are skipped when the fragment has no
        // context.
        context?.runOnUiThread {
            // A repeated delivery with the same stateVersion does not redraw the list.
            if (version != state.stateVersion) {
                version = state.stateVersion
                currentList = state.transportList
                buildList()
            }
        }
    }

    private fun buildList() {
        if (adapter == null) {
            recycler.layoutManager = LinearLayoutManager(context)
            adapter = TransportListAdapter(currentList, context!!) {
                // Statuses 1 and 2 are still editable, the rest open the completed view
                if (it.status == 1 || it.status == 2) {
                    // Editable items go to the detail screen with isEdit true and the whole item
                    // serialized by Gson under "transportItem".
                    val bundle = bundleOf("isEdit" to true, "transportItem" to Gson().toJson(it))
                    findNavController().navigate(
                        R.id.action_transport_to_transport_detail,
                        bundle
                    )
                } else {
                    val bundle = bundleOf("transportItem" to Gson().toJson(it))
                    findNavController().navigate(
                        R.id.action_transport_to_transport_completed,
                        bundle
                    )
                }
            }
            // Because the adapter is rebuilt after each stop, this check keeps the same
            // RecyclerView from getting a second divider.
            if (recycler.itemDecorationCount == 0) recycler.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            recycler.adapter = adapter
        } else {
            // The adapter already exists, so only its list is swapped and a full refresh is
            // requested.
            adapter?.list = currentList
            adapter?.notifyDataSetChanged()
        }
        progress.visibility = View.GONE
    }
}
