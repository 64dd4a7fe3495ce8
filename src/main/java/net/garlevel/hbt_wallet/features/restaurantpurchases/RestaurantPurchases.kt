/*
 * Shows one type of wallet transaction (type 4) for the current calendar year, with the wallet
 * balance above it, driven by a ReKotlin store. Each resume and each pull-to-refresh dispatch two
 * requests: transaction history and wallet balance. From onStart to onStop the fragment watches
 * only restaurantState, and newState redraws just the parts whose version counters changed. The
 * lateinit views are set in onCreateView, so that must run before any state arrives. Tapping a row
 * fetches that row's document and opens a preview, or shows a toast if none comes back.
 */
package net.garlevel.hbt_wallet.features.restaurantpurchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.components.WalletItem
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh
import net.garlevel.hbt_wallet.features.restaurantpurchases.adapter.TransactionAdapter
import net.garlevel.hbt_wallet.features.restaurantpurchases.state.RestaurantState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class RestaurantPurchases : BaseInputFragment(), StoreSubscriber<RestaurantState?> {
    /**
     * Last transactionVersion and walletVersion drawn. Both start at 0, so a state whose counter
     * is still 0 leaves that part of the screen as it is.
     */
    private var version = 0
    private var walVersion = 0
    private var adapter: TransactionAdapter? = null
    private lateinit var recycler: RecyclerView
    private lateinit var dataHolder: LinearLayout
    private lateinit var missingData: LinearLayout
    private lateinit var swipeLayout: WatersportsSwipeRefresh
    private lateinit var walletItem: WalletItem

    /**
     * The range is set when the fragment is built, so it stays on the year the instance was
     * created in, even across resumes.
     */
    private var dateFrom: Date = AppHelpers.getStartOfYear(Date())
    private var dateTo: Date = AppHelpers.getEndOfYear(Date())

    /**
     * Fragment LifeCycle Functions
     */

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to the screen reloads both the list and the
        // balance.
        store.dispatch(
            RestaurantState.Actions.GetTransactionHistoryByType(
                dateFrom,
                dateTo,
                4
            )
        )
        store.dispatch(RestaurantState.Actions.RequestWalletBalance())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_restaurant, container, false)
        swipeLayout = view.findViewById(R.id.swipeRefresh)
        walletItem = view.findViewById(R.id.wallet_item)
        dataHolder = view.findViewById(R.id.content_holder)
        missingData = view.findViewById(R.id.missing_data)

        // The spinner is cleared only in newState, and only when transactionVersion changes.
        swipeLayout.setOnRefreshListener {
            store.dispatch(
                RestaurantState.Actions.GetTransactionHistoryByType(
                    dateFrom,
                    dateTo,
                    4
                )
            )
            store.dispatch(RestaurantState.Actions.RequestWalletBalance())
        }

        recycler = view.findViewById(R.id.recycler)

        return view
    }


    /**
     * Functions for ui changes
     */
    private fun buildRecycler(list: List<TransactionHistoryModel>) {
        // An empty list hides the content area and shows the missing_data view instead.
        if (list.isEmpty()) {
            dataHolder.visibility = View.GONE
            missingData.visibility = View.VISIBLE
        } else {
            dataHolder.visibility = View.VISIBLE
            missingData.visibility = View.GONE
        }

        // The adapter, layout manager and divider are set up once per view; later calls only swap
        // the list, so decorations don't stack.
        if (recycler.adapter == null) {
            val manager = LinearLayoutManager(context)
            adapter = TransactionAdapter(list, context!!) {
                // The click gives a position, and the row is read from adapter.list at click time.
                // It therefore refers to the latest list swapped in, not the first one.
                ViewDocumentHelper(context!!).getDocumentResponse(adapter!!.list[it].documentId) { response ->
                    if (response != null) {
                        DocumentPreview(context!!, response).show()
                    } else {
                        Toast.makeText(requireActivity(), "File not available", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            recycler.layoutManager = manager
            recycler.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            recycler.adapter = adapter
        } else {
            adapter?.list = list
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Only the restaurantState slice is selected, so other parts of the app state don't reach
        // newState.
        store.subscribe(this) {
            it.select { app -> app.restaurantState }
        }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: RestaurantState?) {
        if (state == null) return

        // Views are touched, so the update runs on the UI thread. With no context, the update is
        // dropped and the versions stay as they were, so the change is drawn on a later state.
        context?.runOnUiThread {
            if (version != state.transactionVersion) {
                this@RestaurantPurchases.swipeLayout.isRefreshing = false
                version = state.transactionVersion
                buildRecycler(state.transactionList)
            }

            if (walVersion != state.walletVersion) {
                walVersion = state.walletVersion
                // A missing balance is shown as 0.
                walletItem.walletBalance = state.walletBalance?.balance ?: 0F
            }
        }
    }
}
