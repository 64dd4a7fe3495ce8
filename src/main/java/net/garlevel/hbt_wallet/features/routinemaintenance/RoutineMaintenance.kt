/*
 * Shows one month of routine maintenance data as a table with totals, and lets the user step
 * between months. onResume reads the type argument and dispatches a request for the month in
 * currentDate. The arrow buttons shift currentDate by one month, empty the adapter, relabel the
 * date and request again. Between onStart and onStop the fragment is subscribed to the store.
 * newState applies each new state version on the UI thread: it hides the loader, fills the table
 * or the empty view, and sets the three totals.
 */
package net.garlevel.hbt_wallet.features.routinemaintenance

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.runOnUiThread

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.routinemaintenance.adapters.TableCellHeaderAdapter
import net.garlevel.hbt_wallet.features.routinemaintenance.state.RoutineMaintenanceState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.routinemaintenance.RoutineMaintenanceModel
import net.garlevel.hbt_wallet.store

import org.rekotlin.StoreSubscriber

class RoutineMaintenance : BaseInputFragment(), StoreSubscriber<RoutineMaintenanceState?> {

    /**
     * This is read from the "type" argument on each onResume and sent with every month request. If
     * the key is absent, getInt gives 0.
     */
    private var maintenanceType = 0
    private lateinit var leftBtn: ImageView
    private lateinit var dateDisplay: TextView
    private lateinit var rightBtn: ImageView
    private lateinit var recycler: RecyclerView
    private lateinit var missingData: LinearLayout
    private lateinit var totalActual: TextView
    private lateinit var grandTotal: TextView
    private lateinit var totalOwing: TextView
    /**
     * The pattern gives the full month name followed by the four-digit year, in the default
     * locale.
     */
    val fmt: SimpleDateFormat
    /**
     * This holds the version of the last state applied. newState skips any state whose version
     * matches it, so repeated deliveries do not redraw the screen.
     */
    internal var stateVersion = 0
    private var adapter: TableCellHeaderAdapter? = null
    /**
     * Any instant within the month works, since only its year and month are used. It starts at the
     * current time.
     */
    private var currentDate = Date()

    init {
        fmt = SimpleDateFormat("MMMM yyyy")
    }

    override fun onResume() {
        super.onResume()
        maintenanceType = requireArguments().getInt("type")
        refreshData()
    }

    private fun refreshData() {
        (activity as MainActivity).showLoader(shouldShow = true, cancelCall = {})
        // Year and month come from formatted strings passed through toInt. A format producing
        // non-digits would throw NumberFormatException here.
        store.dispatch(
            RoutineMaintenanceState.Actions.RequestRoutineMaintenanceForMonth(
                DateTimeFormatters.formatCurrentDate(currentDate, DateTimeEnums.DATE_YEAR).toInt(),
                DateTimeFormatters.formatCurrentDate(currentDate, DateTimeEnums.DATE_MONTH).toInt(),
                maintenanceType
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_routine_maintenance, container, false)
        leftBtn = view.findViewById(R.id.left_btn)
        dateDisplay = view.findViewById(R.id.date_display)
        rightBtn = view.findViewById(R.id.right_btn)
        recycler = view.findViewById(R.id.table_recycler)
        missingData = view.findViewById(R.id.missing_data)
        totalActual = view.findViewById(R.id.total_actual)
        totalOwing = view.findViewById(R.id.total_owing)
        val displayMetrics = DisplayMetrics()
        ((context as Activity)).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The date label takes half the screen width, so a 1080 px wide display gives 540 px.
        val width = displayMetrics.widthPixels
        dateDisplay.width = width / 2
        grandTotal = view.findViewById(R.id.grand_total)
        leftBtn.setSafeOnClickListener {
            goBackwards()
        }
        rightBtn.setSafeOnClickListener {
            goForwards()
        }
        setBtnVisibility()
        setupDateView()
        return view
    }

    /**
     * A new Calendar is made for each step, so month arithmetic changes currentDate only through
     * the assignment that follows.
     */
    private fun getCalendar(): Calendar {
        val c: Calendar = Calendar.getInstance()
        c.time = currentDate
        return c
    }


    private fun setBtnVisibility() {
        rightBtn.visibility = View.VISIBLE
    }

    private fun goBackwards() {
        val c = getCalendar()
        // Adding to the month rolls the year over, so going back from
        // January gives December of the previous year.
        c.add(Calendar.MONTH, -1)
        currentDate = c.time
        // The adapter is cleared before the request, so the previous month's rows are not left in
        // place while the new month loads.
        adapter?.clearData()
        setBtnVisibility()
        setupDateView()
        refreshData()
    }

    private fun goForwards() {
        val c = getCalendar()
        // Calendar.add clamps the day of month, so the 31st of January moves to the last day of
        // February. It also rolls December into January of the next year.
        c.add(Calendar.MONTH, 1)
        currentDate = c.time
        adapter?.clearData()
        setBtnVisibility()
        setupDateView()
        refreshData()
    }


    private fun setupDateView() {
        dateDisplay.text = fmt.format(currentDate)
    }

    /**
     * Null or empty data hides the table and shows the missing-data view. The first non-empty list
     * creates the adapter. Later lists replace its list and notify it of the change.
     */
    internal fun setupRecycler(model: List<RoutineMaintenanceModel>? = null) {
        if (model.isNullOrEmpty()) {
            recycler.visibility = View.GONE
            missingData.visibility = View.VISIBLE
        } else {
            recycler.visibility = View.VISIBLE
            missingData.visibility = View.GONE
            if (adapter == null) {
                val layoutManager = LinearLayoutManager(context)
                val modelList = model.toMutableList() ?: mutableListOf<RoutineMaintenanceModel>()
                adapter = TableCellHeaderAdapter(modelList, context = requireContext())
                recycler.layoutManager = layoutManager
                recycler.adapter = adapter
            } else {
                adapter?.list = model.toMutableList() ?: mutableListOf()
                adapter?.notifyDataSetChanged()
                // The adapter field outlives the view, so a newly inflated RecyclerView has no
                // adapter until it is attached here.
                if (recycler.adapter == null) {
                    recycler.layoutManager = LinearLayoutManager(context)
                    recycler.adapter = adapter
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The subscriber receives only the routineMaintenanceState slice. Unsubscribing in onStop
        // stops updates while the fragment is not visible.
        store.subscribe(this) { sub ->
            sub.select { state -> state.routineMaintenanceState }
        }
    }

    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: RoutineMaintenanceState?) {
        if (state != null) {
            // View changes are moved to the UI thread. If the fragment has no context, the update
            // is dropped.
            context?.runOnUiThread {
                if (state.version != stateVersion) {
                    (activity as MainActivity).showLoader(
                        shouldShow = false,
                        cancelCall = {})
                    stateVersion = state.version
                    val model = state.budgetParent
                    setupRecycler(model?.budgetData)
                    // When the state has no model, the totals keep their previous text.
                    if (model != null) {
                        totalActual.text = AppHelpers.formatFloatToPrice(model.totalPaidPositive)
                        grandTotal.text = AppHelpers.formatFloatToPrice(model.totalActual)
                        totalOwing.text = AppHelpers.formatFloatToPrice(model.totalOwing)
                    }
                }
            }
        }
    }
}
