/*
 * Shows the admin's list of message threads from a ReKotlin store. The fragment subscribes to the
 * adminMessagingState slice in onStart and unsubscribes in onStop. Each resume or swipe-to-refresh
 * dispatches a list request. Incoming states are applied on the UI thread only when their version
 * differs from the last one applied, and they replace the list behind the recycler. Typing in the
 * toolbar search view dispatches a MessageListFilter, so the shown rows come only from the state's
 * displayedMessages. Tapping a row sends that message as JSON to the admin users screen.
 */
package net.garlevel.hbt_wallet.admin.features.messages

import android.app.SearchManager
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.admin.features.messages.filter.MessageListFilter
import net.garlevel.hbt_wallet.admin.features.messages.states.AdminMessagingState
import net.garlevel.hbt_wallet.extentions.WatersportsSwipeRefresh
import net.garlevel.hbt_wallet.features.messaging.adapters.MessageListAdapter
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class AdminMessagesFragment : BaseInputFragment(), StoreSubscriber<AdminMessagingState> {

    private lateinit var fullMessagesView: RelativeLayout
    private lateinit var messageRecycler: RecyclerView
    private var messageListAdapter: MessageListAdapter? = null
    private var messagingList = listOf<MessageListModel>()
    private lateinit var swipeLayout: WatersportsSwipeRefresh
    private var progress: ProgressBar? = null
    private lateinit var searchView : SearchView
    private var queryTextListener : SearchView.OnQueryTextListener? = null


    /**
     * Version of the last state pushed into the recycler. It is null until the first state
     * arrives, so the first state is always applied.
     */
    private var appliedStateVersion : Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }



    /**
     * For the search item this returns false, so the item is not consumed and normal handling
     * continues. Any other item re-attaches the stored query listener before the default handling
     * runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                return false
            }
            else -> {
                searchView.setOnQueryTextListener(queryTextListener);
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.profile_search, menu)
        val searchManager = activity!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.setIcon(R.drawable.ic_search);
        // Tints the search icon with the primary dark color, drawn over the icon's own pixels.
        searchItem.icon.setColorFilter(resources.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)
        searchView = searchItem.actionView as SearchView


        searchView.maxWidth = Integer.MAX_VALUE

        searchView.queryHint = "Search"
        searchView.maxWidth = Int.MAX_VALUE

        // search_src_text is the SearchView's inner text field; it is recolored white so typed
        // text shows against the toolbar.
        val searchEditText = searchView.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete
        searchEditText.setTextColor(resources.getColor(R.color.white))

        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))
        /** setting listener  */
        queryTextListener =  object : SearchView.OnQueryTextListener {

            // Every keystroke builds a new filter and dispatches it. The fragment does no
            // filtering itself; the result comes back through newState.
            override fun onQueryTextChange(newText: String): Boolean {
                val filter = MessageListFilter(newText)
                store.dispatch(AdminMessagingState.Actions.WillUpdateSearchTerm(filter))
                return true
            }

            // Submitting is consumed with no further action, because filtering already follows
            // each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

        }

        searchView.setOnQueryTextListener(queryTextListener);
    }

    override fun onResume() {
        super.onResume()
        refreshView()
    }

    /**
     * Clearing the adapter makes buildRecycler create a new one when the next state is applied.
     * The progress bar is shown only if it was found in the layout.
     */
    private fun refreshView() {
        fullMessagesView.visibility = View.VISIBLE
        this.messageListAdapter = null
        store.dispatch(AdminMessagingState.Actions.RequestAdminMessageList())
        progress?.visibility = if (progress == null) View.GONE else View.VISIBLE
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        var view = inflater.inflate(R.layout.admin_messages_home, container, false)
        progress = view.findViewById<ProgressBar>(R.id.progress)
        swipeLayout = view.findViewById<View>(R.id.swipeRefresh) as WatersportsSwipeRefresh
        swipeLayout.setOnRefreshListener {
            refreshView()
        }
        fullMessagesView = view.findViewById(R.id.full_messages_view)

        messageRecycler = view.findViewById(R.id.message_recycler)


        return view
    }

    /**
     * Creates the adapter on first use, or after refreshView cleared it. Otherwise it hands the
     * current list to the existing adapter.
     */
    private fun buildRecycler() {
        if (messageListAdapter == null) {
            val context = context
            messageRecycler.layoutManager = LinearLayoutManager(context)
            this.messageListAdapter =
                MessageListAdapter(this.messagingList, context!!) {
                    // The click lambda reads the messagingList field at click time, not the list
                    // passed in at construction. For example, tapping row 2 sends messagingList[2]
                    // as JSON under "model" and its departmentDropdownId under "type".
                    val json = Gson().toJson(messagingList[it])
                    var departmentDropdown = messagingList[it].departmentDropdownId;
                    findNavController().navigate(
                        R.id.action_navigation_messages_admin_to_navigation_messages_admin_users,
                        bundleOf("model" to json, "type" to departmentDropdown)
                    )
                }
            messageRecycler.adapter = messageListAdapter
        } else {
            messageListAdapter!!.setMessageList(this.messagingList)
        }
    }

    override fun onStart() {
        super.onStart()
        fullMessagesView.visibility = View.VISIBLE
       // Selecting only adminMessagingState means newState receives just that slice of the app
       // state.
       store.subscribe(this) {
            it.select { state ->
                state.adminMessagingState
            }
        }

    }

    /**
     * Clearing filters on stop means the screen starts unfiltered when it is shown again.
     * Unsubscribing stops newState calls while the view is hidden.
     */
    override fun onStop() {
        super.onStop()
        fullMessagesView.visibility = View.GONE
        store.dispatch(AdminMessagingState.Actions.WillClearFilters())
        store.unsubscribe(this)
    }

    /**
     * Work is posted with runOnUiThread because the views are touched here. If the fragment has no
     * context, the state is dropped.
     */
    override fun newState(state: AdminMessagingState?) {
        state?.let { state ->
            this.context?.runOnUiThread {

                // Need to attempt to use version to avoid the state being applied
                // to the recycler twice
                if (appliedStateVersion == null || appliedStateVersion != state.version) {

                    swipeLayout.isRefreshing = false
                    progress?.visibility = View.GONE
                    appliedStateVersion = state.version
                    // A null displayedMessages is shown as an empty list.
                    messagingList = state.displayedMessages ?: listOf()

                    buildRecycler()
                }

            }

        }


    }


}
