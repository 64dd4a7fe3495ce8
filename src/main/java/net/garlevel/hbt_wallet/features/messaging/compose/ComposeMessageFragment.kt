/*
 * Lists contacts for a new message and opens the message-detail screen for the one picked.
 * onResume asks the rekotlin store for contacts, scoped to an object id and type when arguments
 * exist. Between onStart and onStop the fragment subscribes to messageState, and newState takes
 * each new contact list, clears it from the state and rebuilds the recycler. Non-admins see
 * contacts grouped by department through ContactsHeaderAdapter, and admins see a flat
 * ContactsAdapter. The chosen contact becomes a MessageListModel, which is turned into Gson JSON
 * and passed with a title as navigation arguments.
 */
package net.garlevel.hbt_wallet.features.messaging.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.features.messaging.compose.adapters.ContactsAdapter
import net.garlevel.hbt_wallet.features.messaging.compose.adapters.ContactsHeaderAdapter
import net.garlevel.hbt_wallet.features.messaging.state.MessageState
import net.garlevel.hbt_wallet.models.messaging.MessageContactModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber

class ComposeMessageFragment : BaseInputFragment(), StoreSubscriber<MessageState> {

  private lateinit var recycler: RecyclerView
  private var contactList: List<MessageContactModel>? = emptyList()
  private var isAdmin: Boolean = false
  private var objectId: Int? = null
  private var objectType: Int? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing keys read as 0, so whenever arguments exist both ids are non-null and the
    // object-scoped request goes out. The ids stay null only when there are no arguments.
    arguments?.let {
      objectType = it.getInt("objectType", 0)
      objectId = it.getInt("objectId", 0)
    }

    with(WatersportsApplication.prefs.userType) {
      // User types 1, 2 and 6 set isAdmin, and any other value, such as 3, does not. isAdmin picks
      // both the request sent and the adapter built.
      isAdmin = this == 1 || this == 2 || this == 6
    }
  }

  override fun onResume() {
    super.onResume()
    if (objectId != null && objectType != null) {
      store.dispatch(MessageState.Actions.RequestContactsByTypeAndId(objectId!!, objectType!!, isAdmin))
    } else {
      store.dispatch(MessageState.Actions.RequestContacts(isAdmin = isAdmin))
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.compose_message_fragment_view, container, false)
    recycler = root.findViewById(R.id.recycler)
    return root
  }

  override fun onStart() {
    super.onStart()
    store.subscribe(this) {
      it.select { app -> app.messageState }
    }
  }

  override fun onStop() {
    super.onStop()
    // Clearing the cached list lets the next non-null contacts that arrive after a restart pass
    // the inequality check in newState, so the recycler is rebuilt.
    contactList = null
    store.unsubscribe(this)
  }

  private fun buildContacts() {
    if (!isAdmin) {
      recycler.layoutManager = LinearLayoutManager(context)
      // The callback passes a department index and a sub-department index, and only the
      // sub-department is converted and sent on.
      recycler.adapter = ContactsHeaderAdapter(contactList, context!!) { parent, child ->
        val filteredData = contactList!![parent].subDepartments!![child]
        val args = bundleOf(
            "model" to Gson().toJson(filteredData.toMessageListModel()),
            "title" to filteredData.title)

        findNavController().navigate(R.id.action_navigation_messages_compose_to_message_detail,
            args)
      }
    } else {
      recycler.layoutManager = LinearLayoutManager(context)
      recycler.adapter = ContactsAdapter(contactList, context!!) { parent ->
        val filteredData = contactList!![parent].toMessageListModel()
        // For admins, both objectType and departmentDropdownId are overwritten with this screen's
        // objectType argument, which is null when there were no arguments.
        filteredData.objectType = objectType
        filteredData.departmentDropdownId = objectType

        val args = bundleOf(
            "model" to Gson().toJson(filteredData),
            "title" to contactList!![parent].title)

        findNavController().navigate(R.id.action_navigation_messages_compose_to_message_detail,
            args)
      }
    }
  }

  override fun newState(state: MessageState?) {
    state?.let {
      // runOnUiThread runs the recycler work on the main thread. If the fragment has no context,
      // the update is skipped.
      context?.runOnUiThread {
        if (contactList != it.contacts && it.contacts != null) {
          contactList = it.contacts!!
          // Nulling contacts in the shared state uses the list up, so later state updates carrying
          // the same state object do not rebuild again.
          it.contacts = null
          buildContacts()
        }
      }
    }
  }
}

/**
 * Maps a contact onto the model that the detail screen reads. A null or 0 objectId falls back to
 * prefs.currentProperty, so objectId 0 gives currentProperty while objectId 42 gives 42.
 */
fun MessageContactModel.toMessageListModel() = MessageListModel(
    userId = userId,
    objectType = objectType,
    propertyId = if (objectId == null || objectId == 0) WatersportsApplication.prefs.currentProperty else objectId,
    orderId = orderId,
    departmentDropdownId = departmentDropdownId,
    departmentDropdownParentId = departmentDropdownParentId,
    messageSummary = messageSummary,
    title = title,
    objectImageId = objectImageId
)
