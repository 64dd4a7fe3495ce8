/*
 * Shows utility usage for one rate type: a bar graph of one year's monthly figures, the usage
 * details for the selected month, and that month's transactions in a list. Data comes through a
 * rekotlin store. refreshData dispatches a graph request and a transaction request, and newState
 * applies each result only when its version counter changes. The subscription runs from onStart to
 * onStop. newState and the listeners write to views bound in onCreateView. Tab selection, the year
 * dialog and taps on graph bars change rateType, currentYear or currentDate, then either reload
 * from the store or re-filter the transactions already loaded.
 */
package net.garlevel.hbt_wallet.features.utilities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.divider.DividerItemDecorator
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.utilities.adapter.UtilitiesListAdapter
import net.garlevel.hbt_wallet.features.utilities.components.graph.BarGraph
import net.garlevel.hbt_wallet.features.utilities.components.graph.DateSelectedListener
import net.garlevel.hbt_wallet.features.utilities.state.UtilitiesState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.helpers.DocumentPreview
import net.garlevel.hbt_wallet.helpers.ViewDocumentHelper
import net.garlevel.hbt_wallet.models.utilities.UtilitiesGraphModel
import net.garlevel.hbt_wallet.models.wallet.TransactionHistoryModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class Utilities : BaseInputFragment(), StoreSubscriber<UtilitiesState> {

    private var currentDate: Date = Date()
    /**
     * Starts at 2, the rate of the first tab, unless a "rateType" argument replaces it in
     * onCreate.
     */
    private var rateType: Int = 2
    private val formatter = SimpleDateFormat("MMM yyyy")
    private lateinit var monthGraph: BarGraph
    /**
     * Holds the same models as the graph's bars, so the graph's date listener can index it by bar
     * position.
     */
    private var barList = listOf<UtilitiesGraphModel>()
    private var adapter: UtilitiesListAdapter? = null
    private lateinit var currentMonthView: TextView
    private lateinit var usage: TextView
    private lateinit var meterReading: TextView
    private lateinit var usageBill: TextView
    private lateinit var yearPickerMain: TextView
    /**
     * Today's date is formatted with DATE_YEAR and parsed to an Int, so the year dialog opens on
     * the current year.
     */
    private var currentYear =
        DateTimeFormatters.formatCurrentDate(Date(), DateTimeEnums.DATE_YEAR).toInt()
    private var currentList = listOf<TransactionHistoryModel>()
    /**
     * Kept as a field so the list's click handler resolves a tapped position against the list
     * shown at click time.
     */
    private var filteredList: List<TransactionHistoryModel>? = null
    private lateinit var dataHolder: LinearLayout
    private lateinit var missingData: LinearLayout
    private lateinit var recycler: RecyclerView
    private lateinit var tabLayout: TabLayout
    private lateinit var swipeLayout: WatersportsSwipeRefresh

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the bundle lacks the key, this falls back to "0". A non-numeric string makes
            // toInt throw.
            rateType = it.getString("rateType", "0").toInt()
        }
    }

    /**
     * Both requests use the current rateType. The graph covers all of currentYear, and the
     * transactions are requested for currentDate.
     */
    private fun refreshData() {
        store.dispatch(UtilitiesState.Actions.GetGraphForCurrentYear(currentYear, rateType))
        store.dispatch(UtilitiesState.Actions.RequestTransactionData(currentDate, rateType))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so data changed on other screens shows when the user comes
        // back.
        refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_utilities, container, false)
        dataHolder = root.findViewById(R.id.content_holder)
        missingData = root.findViewById(R.id.missing_data)
        swipeLayout = root.findViewById(R.id.swipeRefresh)
        // The spinner stays on until newState sees a new graph version or a new transaction
        // version.
        swipeLayout.setOnRefreshListener {
            refreshData()
        }
        recycler = root.findViewById(R.id.recycler)
        recycler.isNestedScrollingEnabled = false
        currentMonthView = root.findViewById(R.id.current_month)
        usage = root.findViewById(R.id.usage)
        meterReading = root.findViewById(R.id.meter_reading)
        usageBill = root.findViewById(R.id.usage_bill)
        yearPickerMain = root.findViewById(R.id.year_picker)
        yearPickerMain.text = currentYear.toString()
        yearPickerMain.setSafeOnClickListener {
            createYearPicker()
        }
        monthGraph = root.findViewById(R.id.month_graph)
        tabLayout = root.findViewById(R.id.tab_layout)
        // Each title is split over two lines with the platform line separator.
        tabLayout.addTab(tabLayout.newTab().setText("Private " + System.getProperty("line.separator") + " Electricity"))
        tabLayout.addTab(tabLayout.newTab().setText("Domestic " + System.getProperty("line.separator") + " Water"))
        tabLayout.addTab(
            tabLayout.newTab().setText("Garden " + System.getProperty("line.separator") + " Water")
        )
        tabLayout.addTab(
            tabLayout.newTab().setText("Black " + System.getProperty("line.separator") + " Water")
        )
        // Selects the tab of the rate shown (tab positions hold rates 2, 0, 1, 3).
        tabLayout.getTabAt(listOf(2, 0, 1, 3).indexOf(rateType))?.select()
        // The listener is added after the preselection above, so that selection does not dispatch
        // a second refresh on top of onResume.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                when (p0?.position) {
                    0 -> {
                        rateType = 2
                    }
                    1 -> {
                        rateType = 0
                    }
                    2 -> {
                        rateType = 1
                    }
                    3 -> {
                        rateType = 3
                    }
                }
                // Clears the old rate's bars so they are not shown while the new rate's data
                // loads.
                monthGraph.barList = ArrayList()
                refreshData()
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })
        // A bar tap makes no store request. It moves currentDate, shows that bar's figures and
        // re-filters the transactions already loaded.
        monthGraph.addDateListener(object : DateSelectedListener {
            override fun dateSelected(date: Date, position: Int) {
                currentDate = date
                setViews(barList[position])
                buildRecycler()
            }
        })

        return root
    }

    /**
     * Keeps the month, day and time of currentDate and replaces only the year with currentYear.
     */
    private fun setDateFromYear(): Date {
        val c = Calendar.getInstance()
        c.time = currentDate
        c.set(Calendar.YEAR, currentYear)
        return c.time

    }

    private fun createYearPicker() {

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(activity, R.style.AlertDialogStyle)
        val inflater = requireActivity().layoutInflater
        val calendar = Calendar.getInstance()
        val view = inflater.inflate(R.layout.month_year_picker, null)

        val monthPicker = view.findViewById<NumberPicker>(R.id.picker_month)
        val yearPicker = view.findViewById<NumberPicker>(R.id.picker_year)
        yearPicker.wrapSelectorWheel = false
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.value = calendar.get(Calendar.MONTH) + 1
        // The year wheel runs from 2018 to the current year. Because wrapSelectorWheel is off,
        // scrolling stops at both ends.
        yearPicker.minValue = 2018
        yearPicker.maxValue =

            DateTimeFormatters.formatCurrentDate(Date(), DateTimeEnums.DATE_YEAR).toInt()
        yearPicker.value = currentYear
        builder.setView(view)
            // Add action buttons
            .setPositiveButton(
                Html.fromHtml("<font color='#000000'>Ok</font>"),
                DialogInterface.OnClickListener { dialog, id ->
                    currentYear = yearPicker.value
                    // The graph's selected date is moved before its bars are cleared and reloaded,
                    // so the new year opens on the same month.
                    currentDate = setDateFromYear()
                    monthGraph.selected = currentDate
                    yearPickerMain.text = yearPicker.value.toString()
                    monthGraph.barList = ArrayList()
                    refreshData()
                    dialog.cancel()
                })
        builder.setNegativeButton(
            Html.fromHtml("<font color='#333333'>Cancel</font>"),
            DialogInterface.OnClickListener { dialog, id ->
                dialog.cancel()
            })
        val dialog = builder.create()
        dialog.setCancelable(true)
        val displayMetrics = DisplayMetrics()
        (activity as MainActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        dialog.show()
        // Applied after show() so the size takes effect. The width is 60% of the screen and the
        // height 1.5 times that, so a 1080 px wide screen gives 648 x 972 px.
        dialog.window?.setLayout((width * 0.6f).toInt(), (width * 0.6f * 1.5f).toInt())
    }

    private fun setViews(item: UtilitiesGraphModel) {
        currentMonthView.text = formatter.format(currentDate)
        usage.text = "${item.consumption} ${item.unit}"
        meterReading.text = item.monthsLastReading.toString()
        // AppHelpers turns the Float amount into a price string.
        usageBill.text = AppHelpers.formatFloatToPrice(item.amount)
    }

    override fun onStart() {
        super.onStart()
        // Only the utilityState part of the app state reaches newState.
        store.subscribe(this) { subscription ->
            subscription.select { state -> state.utilityState }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dropping the adapter makes the next buildRecycler create a new one and attach it to the
        // recycler.
        adapter = null
        store.unsubscribe(this)
    }

    /**
     * Both counters start at 0, so a state whose versions are still 0 counts as already shown. Any
     * other mismatch means fresh data.
     */
    private var version = 0
    private var listVersion = 0
    override fun newState(state: UtilitiesState?) {
        state?.let { updatedState ->
            context?.runOnUiThread {
                if (version != state.graphVersion) {
                    swipeLayout.isRefreshing = false
                    version = updatedState.graphVersion
                    barList = updatedState.graphList
                    monthGraph.barList = updatedState.graphList.toMutableList()
                    // Picks the bar whose datePaymentMonth equals currentDate's month number. If
                    // none matches, the detail views keep their old text.
                    updatedState.graphList.firstOrNull {
                        it.datePaymentMonth == DateTimeFormatters.formatCurrentDate(
                            currentDate,
                            DateTimeEnums.DATE_MONTH
                        ).toInt()
                    }?.let { model ->
                        setViews(model)
                    }
                }
                // The graph and the list are checked separately, so one response arriving does not
                // redraw the other part.
                if (listVersion != state.transactionVersion) {
                    swipeLayout.isRefreshing = false
                    listVersion = state.transactionVersion
                    currentList = state.transactionList
                    buildRecycler()
                }


            }
        }

    }

    /**
     * Rebuilds the visible list from currentList and currentDate. The only store access is in the
     * click handler, which loads a document.
     */
    private fun buildRecycler() {

        filteredList = filterListByMonth()
        // A null or empty result hides the content and shows the missing-data layout instead.
        if ((filteredList?.size ?: 0) == 0) {
            dataHolder.visibility = View.GONE
            missingData.visibility = View.VISIBLE
        } else {
            dataHolder.visibility = View.VISIBLE
            missingData.visibility = View.GONE
        }
        // The first call sets up the adapter, layout manager and divider. Later calls only swap
        // the adapter's list and notify it.
        if (adapter == null) {
            (filteredList ?: listOf()).let { list ->
                val layoutManager =
                    LinearLayoutManager(context)
                adapter = UtilitiesListAdapter(list, requireContext()) { position ->
                    val viewDocumentHelper =
                        ViewDocumentHelper(requireContext())
                    val mainActivity = activity as MainActivity

                    // Cancelling the loader cancels the pending document request through
                    // cancelCall.
                    mainActivity.showLoader(true, true) {
                        viewDocumentHelper.cancelCall()
                    }
                    // Reads filteredList at click time rather than the list captured at creation,
                    // so positions match the list after later swaps.
                    viewDocumentHelper.getDocumentResponse(filteredList!![position].documentId) { file ->
                        (activity as MainActivity).showLoader(false) {}
                        file?.let {
                            DocumentPreview(requireContext(), file).show()
                        } ?: run {
                            android.widget.Toast.makeText(
                                requireActivity(),
                                "File not available",
                                android.widget.Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
                // The guard stops a second divider being added when a new adapter is attached to a
                // recycler that already has one.
                if (recycler.itemDecorationCount == 0) {
                    recycler.addItemDecoration(DividerItemDecorator(drawable!!))
                }
                recycler.layoutManager = layoutManager
                recycler.adapter = adapter
            }
        } else {
            adapter?.list = filteredList ?: listOf()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the transactions whose datePayment, formatted with DATE_CREDIT_CARD, equals
     * currentDate formatted the same way. The DATE_CREDIT_CARD pattern sets how coarse the match
     * is. Each call returns a new list, in the same order as currentList.
     */
    private fun filterListByMonth(): List<TransactionHistoryModel> = ArrayList<TransactionHistoryModel>().apply {
        currentList.forEach {
            if (((DateTimeFormatters.formatCurrentDate(
                    currentDate,
                    DateTimeEnums.DATE_CREDIT_CARD
                )) == ((DateTimeFormatters.formatCurrentDate(
                    it.datePayment,
                    DateTimeEnums.DATE_CREDIT_CARD
                ))))
            ) {
                add(it)
            }
        }
    }
}
