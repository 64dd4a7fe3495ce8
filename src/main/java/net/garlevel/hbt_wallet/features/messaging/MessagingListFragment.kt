/*
 * Shows the current property's message conversations in a RecyclerView, fed by a ReKotlin store.
 * The list is requested on create and on every resume. The fragment subscribes to the message
 * slice of app state between onStart and onStop, and rebuilds the adapter whenever a different
 * list arrives. A toolbar SearchView narrows the list by user title or last-message preview.
 * Tapping a row serializes the chosen user to JSON and navigates to the detail screen. searchView
 * is assigned only in onCreateOptionsMenu, so onOptionsItemSelected depends on the menu having
 * been created first.
 */
package net.garlevel.hbt_wallet.features.messaging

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
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.messaging.adapters.MessageistHeaderAadapter
import net.garlevel.hbt_wallet.features.messaging.state.MessageState
import net.garlevel.hbt_wallet.models.messaging.MessageListModel

import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class MessagingListFragment : BaseInputFragment(), StoreSubscriber<MessageState> {
    /**
     * Holds the last list received from the store; filteredMessagesList below is what the adapter
     * shows, and equals it until a query narrows it.
     */
    private var messagesList: List<MessageListModel>? = emptyList()
    private var filteredMessagesList: List<MessageListModel>? = emptyList()
    private var adapter: MessageistHeaderAadapter? = null
    private lateinit var recycler: RecyclerView
    private lateinit var newMsg: TextView
    lateinit var searchView: SearchView
    private var queryTextListener: SearchView.OnQueryTextListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        store.dispatch(MessageState.Actions.RequestMessageList(WatersportsApplication.prefs.currentProperty))
        setHasOptionsMenu(true)
    }


    override fun onResume() {
        super.onResume()
        // Requests the list again each time the fragment returns to the foreground; newState
        // rebuilds only if the resulting list differs.
        store.dispatch(MessageState.Actions.RequestMessageList(WatersportsApplication.prefs.currentProperty))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning false leaves the search item's click unconsumed, so default handling
            // continues.
            R.id.action_search -> { false
            }

            else -> {
                // Any other item re-attaches the saved query listener before deferring to the
                // superclass.
                searchView.setOnQueryTextListener(queryTextListener)
                super.onOptionsItemSelected(item)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.message_search,menu)
        // Associate searchable configuration with the SearchView
        val searchManager = activity!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        menu.findItem(R.id.action_search).let {
            it.setIcon(R.drawable.ic_search)
            it.icon.setColorFilter(resources.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)
            searchView = it.actionView as SearchView
        }

        searchView.queryHint = "Search"
        // Int.MAX_VALUE lets the expanded search field fill the toolbar instead of stopping at the
        // default width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView?.let {
            // Get reference to the auto complete text view
            val searchAutoComplete = it.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
            // Set the text color.
            searchAutoComplete.setTextColor(resources.getColor(R.color.white))
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))
            queryTextListener = object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {

                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Keep conversations with at least one user whose title or last message matches
                    filteredMessagesList = messagesList?.filter {
                        // Example: query "ann" keeps a conversation whose users are titled "Anna"
                        // and "Bob", since contains ignores case. A null users list, title or
                        // preview counts as no match, so a conversation with null users is
                        // dropped.
                        it.users?.filter { usr ->
                            usr.title?.contains(newText, true) ?: false ||
                            usr.messageSummary?.lastMessagePreview?.contains(newText, true) ?: false }?.isNotEmpty() ?: false }
                    // Passes the query text to the adapter along with the narrowed list.
                    buildListRecycler(newText)
                    return true
                }
            }
            // The listener is also kept in queryTextListener so onOptionsItemSelected can attach
            // it again.
            searchView.setOnQueryTextListener(queryTextListener)

        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.messaging_layout, container, false).apply {
        recycler = findViewById(R.id.message_recycler)
        newMsg = findViewById(R.id.new_message_btn)
        // Opens the compose screen without arguments.
        newMsg.setSafeOnClickListener {            findNavController().navigate(R.id.action_navigation_messages_to_navigation_messages_compose)        }
    }



    /**
     * Creates a new layout manager and adapter on every call instead of updating the existing
     * adapter; filter stays null when the list comes from the store.
     */
    private fun buildListRecycler(filter:String? = null){
        val llm = LinearLayoutManager(context)
        recycler.layoutManager = llm


        // The callback reads filteredMessagesList at click time. Every change to that list
        // rebuilds the adapter, so listIdx and itemIdx index the list being shown.
        adapter = MessageistHeaderAadapter(filteredMessagesList,filter,context!!){ listIdx, itemIdx ->
            val model = filteredMessagesList!![listIdx].users!![itemIdx]
            // The detail screen gets the user model as a Gson JSON string under "model" plus its
            // title, the same keys MessagingListFragmentDirections uses.
            val bundle = bundleOf(   "model" to Gson().toJson(model), "title" to model.title)

            findNavController().navigate(R.id.action_messages_to_message_detail, bundle)
        }
        recycler.adapter = adapter


    }

    override fun onStart() {
        super.onStart()
        // Only the messageState slice is delivered, and only between onStart and onStop.
        store.subscribe(this){it.select { appState -> appState.messageState }}
    }


    override fun onStop () {
        super.onStop()
        // With messagesList cleared, the first state after re-subscribing always differs, so the
        // list is rebuilt even if the store content is unchanged.
        messagesList = null
        store.unsubscribe(this)
    }


    override fun newState(state: MessageState?) {

        state?.let {
            // The update runs on the UI thread because it touches views; if the fragment has no
            // context, the state is dropped.
            context?.runOnUiThread {

                // The comparison uses equals, so an equal list skips the rebuild, while a
                // different list replaces filteredMessagesList and clears any active filter.
                if (messagesList != it.messageList) {
                    messagesList = it.messageList
                    filteredMessagesList = it.messageList
                    buildListRecycler()
                }
            }
        }
    }
}
