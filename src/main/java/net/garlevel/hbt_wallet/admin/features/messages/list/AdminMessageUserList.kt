/*
 * Lists the users of one messaging object, received as JSON, with the newest message first and an
 * options-menu search that narrows them by title. Two copies are parsed from the arguments:
 * originalUserList keeps every user, and userList.users holds what is shown. Each keystroke
 * refilters from the original. Each rebuild makes a fresh adapter whose tap handler clears the
 * tapped user's message count and then opens the detail screen.
 */
package net.garlevel.hbt_wallet.admin.features.messages.list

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
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.util.regex.Pattern
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.admin.features.messages.adapters.MessageUserListAdapter
import net.garlevel.hbt_wallet.admin.features.messages.states.AdminMessagingState
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.store
import org.rekotlin.StoreSubscriber

class AdminMessageUserList : Fragment(), StoreSubscriber<AdminMessagingState> {


    private lateinit var recycler: RecyclerView
    private lateinit var composeMessage: LinearLayout

    private var userList: MessageListModel? = null
    /**
     * Kept apart from userList so that shortening the query can bring back users that an earlier
     * query removed.
     */
    private var originalUserList: MessageListModel? = null

    private lateinit var searchView: SearchView
    private var messageUserlistAdapter: MessageUserListAdapter? = null


    private var queryTextListener: SearchView.OnQueryTextListener? = null
    /**
     * Stays -1 when the fragment has no arguments. With arguments but no "type" key, Bundle.getInt
     * yields 0.
     */
    private var type: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            // Parsing the same JSON twice gives two object graphs that share no instances, which
            // the count reset in buildRecycler has to allow for.
            originalUserList = Gson().fromJson(it.getString("model"), MessageListModel::class.java)
            userList = Gson().fromJson(it.getString("model"), MessageListModel::class.java)
            type = it.getInt("type")
        }
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        buildRecycler()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The search item returns false without touching the listener. Any other item reattaches
        // the query listener before the superclass runs.
        if (item.itemId == R.id.action_search) {
            return false
        }
        searchView.setOnQueryTextListener(queryTextListener)

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.profile_search, menu)
        val searchManager: SearchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager

        val searchItem = menu.findItem(R.id.action_search)
        searchItem.setIcon(R.drawable.ic_search)
        searchItem.icon.setColorFilter(resources.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP)

        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
            searchView.maxWidth = Int.MAX_VALUE
        }
        searchView.queryHint = "Search"
        searchView.maxWidth = Int.MAX_VALUE

        val editText = searchView.findViewById<EditText>(R.id.search_src_text)
        editText.setTextColor(resources.getColor(R.color.white))

        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        queryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {

                // Filters originalUserList, not the current list, so deleting characters widens
                // the results again. An empty query quotes to a pattern that matches every title,
                // which restores all users. After any filtering, the entries are the original
                // instances rather than copies.
                userList?.users = originalUserList?.users?.filter {
                    Pattern.compile(Pattern.quote(newText), Pattern.CASE_INSENSITIVE).matcher(it.title ?: "").find()
                }

                buildRecycler()

                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        }
        searchView.setOnQueryTextListener(queryTextListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.admin_messages_user_layout, container, false)

        recycler = v.findViewById(R.id.message_recycler)

        composeMessage = v.findViewById(R.id.new_message_btn)
        composeMessage.setSafeOnClickListener {
            val bundle = bundleOf("objectType" to type, "objectId" to userList?.propertyId)
            findNavController().navigate(R.id.action_navigation_messages_admin_users_to_navigation_messages_compose, bundle)
        }

        buildRecycler()

        return v
    }

     fun buildRecycler() {

       // sortedByDescending places users with a null summary or a null lastMessage after all
       // others, since nulls compare lowest.
       val sortedList = userList?.users?.sortedByDescending { it.messageSummary?.lastMessage }

        // A new layout manager and adapter are built on every call, so the adapter's positions
        // always index this call's sortedList.
        recycler.layoutManager = LinearLayoutManager(context)
        messageUserlistAdapter = MessageUserListAdapter(sortedList, context = requireContext()) { i ->
            sortedList!![i].messageSummary?.messageCount = 0
            // Before any search userList.users holds separate copies, so the matching original is zeroed too.
            if (originalUserList?.users?.any { it === sortedList[i] } != true) {
                // Both lists were parsed from the same JSON, so the tapped item's index in
                // userList.users picks its twin in originalUserList.users. An index of -1 makes
                // getOrNull return null, and nothing is changed.
                originalUserList?.users?.getOrNull(userList?.users?.indexOfFirst { it === sortedList[i] } ?: -1)?.messageSummary?.messageCount = 0
            }
            // Rebuilding redraws the row with its count cleared. onResume rebuilds again when this
            // fragment comes back.
            buildRecycler()
            val model = sortedList[i]
            // do card click
            val bundle = bundleOf("model" to Gson().toJson(model), "title" to model.title)
            findNavController().navigate(R.id.action_navigation_messages_admin_users_to_navigation_messages_detail, bundle, null)
        }

        recycler.adapter = messageUserlistAdapter
     }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and unsubscribing in onStop keeps the store from delivering
        // states to a stopped fragment.
        store.subscribe(this) {
            it.select { state ->
                state.adminMessagingState
            }
        }
    }
    override fun onStop() {
        super.onStop()
        store.unsubscribe(this)
    }

    override fun newState(state: AdminMessagingState) {
    }


}
