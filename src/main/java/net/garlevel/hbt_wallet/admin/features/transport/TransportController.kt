/*
 * Shows the admin list of transport transfers in two tabs, pending and confirmed, with one
 * RecyclerView that swaps between a flat adapter and a grouped one. The tab choice is sent to the
 * store as RequestListByType, and the answer comes back through newState while the fragment is
 * subscribed between onStart and onStop. Version counters in the state decide which list is
 * rebuilt, and taps on the list or the transfer button navigate to one detail screen. The detail
 * screen gets a formType value (0, 1 or 2) and the user as JSON.
 */
package net.garlevel.hbt_wallet.admin.features.transport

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
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.admin.features.transport.adapters.ConfirmedHeaderAdapter
import net.garlevel.hbt_wallet.admin.features.transport.states.AdminTransportState
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.transport.controllers.list.adapters.TransportListAdapter
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.transport.TransportModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class TransportController : BaseInputFragment(), StoreSubscriber<AdminTransportState?> {

    private var user: AdjustedUserModel? = null
    private lateinit var  recycler : RecyclerView
    private var listAdapter: TransportListAdapter? = null
    private var groupedAdapter : ConfirmedHeaderAdapter? = null
    private lateinit var  transferBtn: LinearLayout
    private lateinit var  progress: ProgressBar
    private lateinit var tabLayout: TabLayout

    /**
     * These hold the last list and grouped versions drawn. newState compares them with the state's
     * counters, so each change is drawn once.
     */
    private var version = 0
    private var groupVersion = 0
    /**
     * This is the tab index and request type: 0 for pending and 1 for confirmed.
     */
    private var currentType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val gson = Gson()
            user = gson.fromJson(it.getString("user"), AdjustedUserModel::class.java)
            // A StatusId of 1 maps to 0 and any other value to 1. A missing key falls back to 1
            // and so gives 0, while StatusId 3 gives 1. With no arguments at all, currentType
            // stays 0.
            currentType = it.getInt("StatusId", 1)
            currentType = when (currentType) {
                1 -> 0
                else -> 1
            }
        }
    }

    /**
     * The list is requested again each time the screen comes back to the foreground, not only on
     * the first show.
     */
    override fun onResume() {
        super.onResume()
        store.dispatch(
                AdminTransportState.Actions.RequestListByType(currentType)
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.admin_transport_dashboard, container, false)

        recycler = view.findViewById(R.id.recycler)
        transferBtn = view.findViewById(R.id.transfer_btn)
        progress = view.findViewById(R.id.progress)
        tabLayout = view.findViewById(R.id.tab_layout)

        // formType 0 carries no transportObject. Taps on list items send 1 (flat list) or 2
        // (grouped list) together with the tapped item.
        transferBtn.setSafeOnClickListener {
            val bundle = bundleOf(
                    "formType" to 0,
                    "user" to Gson().toJson(user)
            )
            findNavController().navigate(R.id.action_navigation_admin_transport_to_detail, bundle)
        }


        tabLayout.addTab(tabLayout.newTab().setText("Pending Transfers"))
        tabLayout.addTab(tabLayout.newTab().setText("Confirmed Transfers"))
        // The tab is selected before the listener is added, so this first selection dispatches
        // nothing. onResume makes the first request.
        tabLayout.getTabAt(currentType)?.select()
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // A null tab leaves currentType unchanged, but a request is still sent.
                when(p0?.position){
                    0 -> currentType = 0
                    1 -> currentType = 1
                }
                // The progress bar stays shown until buildList or buildGroupedList hides it when
                // new data arrives.
                progress.visibility = View.VISIBLE
                store.dispatch(
                        AdminTransportState.Actions.RequestListByType(currentType)
                )
            }

        })

        return view
    }
    override fun onStart() {
        super.onStart()
        store.subscribe(this) { state ->
            state.select { it.adminTransportState }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing both adapters makes the next build create them again, with a fresh layout
        // manager and click handler. The version counters are kept, so after a restart a state
        // whose counters have not changed is not redrawn.
        listAdapter = null
        groupedAdapter = null
        store.unsubscribe(this)
    }

    override fun newState(state: AdminTransportState?) {
        state?.apply {
            // The grouped list is checked before the flat one, and both share the same recycler.
            // If both counters changed in one state, the flat list is built last and is the one
            // shown.
            context?.runOnUiThread {
                if(groupVersion != groupedVersion){
                    groupVersion = groupedVersion
                    // Map entries become (key, items) pairs in the map's own iteration order.
                    val groupedList = groupedList.map { Pair(it.key, it.value) }
                    buildGroupedList(groupedList)
                }

                if (version != listVersion) {
                    version = listVersion
                    buildList(list)
                }
            }
        }
    }

    private fun buildList(list: List<TransportModel>) {
        // The first build also sets a layout manager and adds the divider only when none exists,
        // so repeated builds never stack dividers.
        if (listAdapter == null) {
            recycler.layoutManager = LinearLayoutManager(context)
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            if (recycler.itemDecorationCount == 0) recycler.addItemDecoration(dividerItemDecoration)
            listAdapter = TransportListAdapter(list, context!!, {
                val bundle = bundleOf(
                        "formType" to 1,
                        "transportObject" to Gson().toJson(it),
                        "user" to Gson().toJson(user)
                )
                findNavController().navigate(R.id.action_navigation_admin_transport_to_detail, bundle)
            })
            recycler.adapter = listAdapter
        } else {
            listAdapter?.list = list
            listAdapter?.notifyDataSetChanged()
            // The adapter is set again because buildGroupedList may have replaced it on the shared
            // recycler.
            recycler.adapter = listAdapter
        }
        progress.visibility = View.GONE
    }

    private fun buildGroupedList(list: List<Pair<String, List<TransportModel>>>) {
        // Unlike buildList, this path adds no divider, and its taps send formType 2.
        if(groupedAdapter == null){
            recycler.layoutManager = LinearLayoutManager(context)
            groupedAdapter = ConfirmedHeaderAdapter(list, context!!, {
                val bundle = bundleOf(
                        "formType" to 2,
                        "transportObject" to Gson().toJson(it),
                        "user" to Gson().toJson(user)
                )
                findNavController().navigate(R.id.action_navigation_admin_transport_to_detail, bundle)
            })
            recycler.adapter = groupedAdapter
        } else {
            groupedAdapter?.list = list
            groupedAdapter?.notifyDataSetChanged()
            recycler.adapter = groupedAdapter
        }
        progress.visibility = View.GONE
    }
}
