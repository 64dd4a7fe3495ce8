/*
 * A chat screen for one message thread: it decodes the thread from a JSON "model" argument, asks
 * the store for its messages and shows them in a RecyclerView as the store pushes MessageState
 * updates into newState. Sending text or a picked image dispatches post or upload actions, and the
 * returned message comes back through state and is appended at the end. A local broadcast
 * receiver, registered in onCreate and removed in onDetach, turns push notifications into a fetch
 * of one message or, for object types 4 and 5, a reload of the thread. The store subscription
 * lasts from onStart to onStop, and onStop also drops the adapter and clears the list, so the next
 * start rebuilds both from fresh state.
 */
package net.garlevel.hbt_wallet.features.messaging.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.esafirm.imagepicker.features.ImagePicker
import com.google.gson.Gson
import java.io.File
import java.util.Date
import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.WatersportsApplication.Companion.prefs
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.fcm.FcmService
import net.garlevel.hbt_wallet.features.messaging.detail.adapters.MessageDetailAdapter
import net.garlevel.hbt_wallet.features.messaging.state.MessageState
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.MediaModel
import net.garlevel.hbt_wallet.models.messaging.MessageListModel
import net.garlevel.hbt_wallet.models.messaging.MessagePostModel
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel
import net.garlevel.hbt_wallet.store
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.rekotlin.StoreSubscriber
import vn.tungdx.mediapicker.MediaOptions
import vn.tungdx.mediapicker.activities.MediaPickerActivity

class MessageDetailFragment : BaseInputFragment(), StoreSubscriber<MessageState> {

    private lateinit var noMessagesView : RelativeLayout
    /**
     * Request codes that selectImage and selectVideo hand to MediaPickerActivity.open.
     */
    val REQUEST_IMAGES = 100
    val REQUEST_VIDEO = 101
    private var adapter: MessageDetailAdapter? = null
    private lateinit var chatMessage: EditText
    private lateinit var recycler: RecyclerView
    private lateinit var sendBtn: LinearLayout
    private lateinit var setImageBtn: ImageView
    private lateinit var progressBar: ProgressBar
    /**
     * Messages in display order, with the oldest at index 0 and the newest at the end; changes
     * made here are followed by notify calls on the adapter.
     */
    private var messagingList: MutableList<SingleMessageModel> = mutableListOf()
    private var messageObjectId: Int? = null
    private var messageObjectType: Int? = null
    /**
     * Set in onStop so that onResume refetches the thread only when coming back to the screen,
     * since onCreate already makes the first request.
     */
    var hasLeft: Boolean = false
    private var isAdmin: Boolean = false


    /**
     * Thread decoded from the "model" argument; its propertyId, objectType, userId and
     * departmentDropdownId address the fetches and posts below.
     */
    var model: MessageListModel? = null
    /**
     * dateTimeCreated of the oldest loaded message, used as the paging cursor for pull-to-refresh.
     */
    private var lastFromDate: String? = null
    /**
     * Set when a notification triggers a full reload, so that newState replaces the list instead
     * of prepending the result.
     */
    private var isPerformingCommunityOverride = false

    private lateinit var swipeLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val gson = Gson()
            model = gson.fromJson(it.getString("model"), MessageListModel::class.java)
        }
        if(model != null){
            messageObjectId = model?.propertyId
            messageObjectType = model?.objectType
            // The first thread request has no date cursor and no count; the second asks for the
            // message list, using prefs.currentProperty when propertyId is null.
            store.dispatch(MessageState.Actions.RequestMessageForObject(messageObjectId, null, null, model!!.departmentDropdownId!!))
            store.dispatch(MessageState.Actions.RequestMessageList(messageObjectId ?: prefs.currentProperty))
        }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mMessageReceiver,
            IntentFilter(FcmService.NotificationIntent.MESSAGE_RECEIVED.action)
        )
        // The same three user types decide below whether a post is addressed to model.userId.
        isAdmin = (prefs.userType == 1) || (prefs.userType ==2) || (prefs.userType ==6)
    }

    override fun onResume() {
        super.onResume()
        if(model != null){
            if (hasLeft) {
                store.dispatch(MessageState.Actions.RequestMessageForObject(messageObjectId, null, null, model!!.departmentDropdownId!!))
            }
        }

    }

    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val extras = intent.extras ?: return
            // Bundle.getInt returns 0 for a missing key, so a notification without ObjectType
            // falls through to the single-message branch.
            val objectType = extras.getInt("ObjectType")
            // Object types 4 and 5 reload the whole thread instead of a single message
            if((objectType == 4 || objectType == 5) && (messageObjectType == 4 || messageObjectType == 5)){
                intent.extras?.getInt("MessageId") ?: return
                isPerformingCommunityOverride = true
                // Reloads the thread for the current property, passing the current date in server
                // format and a count of 20; the flag makes newState swap in the result.
                store.dispatch(MessageState.Actions.RequestMessageForObject(prefs.currentProperty, DateTimeFormatters.formatCurrentDate(Date(), DateTimeEnums.DATE_SERVER), 20, model!!.departmentDropdownId ?: -1))
                return
            }
            val objectId = intent.extras ?: return
            // Other notifications matter only when their ObjectId matches this thread, and then
            // only the one message is fetched.
            if(messageObjectId != null && objectId.getInt("ObjectId") == messageObjectId){
                val messageId = intent.extras?.getInt("MessageId") ?: return
                store.dispatch(MessageState.Actions.RequestNewSingleMessageById(messageId))
            }
        }


    }
    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Here rather than in onCreate, which a recreated activity runs before its own views exist.
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, true) }
        (activity as? MainActivity)?.updateMargins(false)
        val rootView =
            inflater.inflate(R.layout.message_detail_view, container, false)
        progressBar = rootView.findViewById<View>(R.id.progress_bar) as ProgressBar
        swipeLayout = rootView.findViewById(R.id.swipeRefresh)

        chatMessage = rootView.findViewById<View>(R.id.chat_message) as EditText
        noMessagesView = rootView.findViewById<View>(R.id.no_messages_view) as RelativeLayout

        sendBtn = rootView.findViewById<View>(R.id.snd_container) as LinearLayout
        setImageBtn = rootView.findViewById<View>(R.id.select_image) as ImageView
        recycler = rootView.findViewById<View>(R.id.chat_message_list) as RecyclerView

        sendBtn.backgroundTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.colorPrimaryDark))

        // The chosen image comes back through onActivityResult, which uploads it.
        setImageBtn.setSafeOnClickListener {
            ImagePicker.create(this)
                .single() // single mode
                .start() // start image picker activity
        }

        progressBar.visibility = View.GONE


        sendBtn.backgroundTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.colorPrimaryDark))


        // Blank text is rejected with an inline error. Otherwise the progress bar shows and the
        // button turns white until newState gets a result and restores the tint.
        sendBtn.setSafeOnClickListener {
            if(chatMessage.text.toString() == "" || chatMessage.text.toString() == null)
            {
                chatMessage.error = "You cannot send a blank message"
            } else {
                progressBar.visibility = View.VISIBLE
                sendBtn.backgroundTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.white))
                store.dispatch(MessageState.Actions.PostNewMessage(
                    MessagePostModel(
                        1,
                        objectId = if(model?.propertyId != null) if(model?.propertyId != -1 ) model?.propertyId else prefs.currentProperty else prefs.currentProperty,
                        message  =  chatMessage.text.toString(),
                        messageType = 0,
                        sendUserId = prefs.userId,
                        receiveUserId = if(prefs.userType == 1 || prefs.userType ==2  || prefs.userType == 6) model?.userId else null,
                        departmentDropdownId = model?.departmentDropdownId!!
                    )
                ))
                // The field is cleared at once; the message shows only when the store hands it
                // back.
                chatMessage.setText("")
                closeKeyboard()
            }
        }
        // Pull-to-refresh loads an older page of 10 before the date of messagingList[0], which
        // newState then prepends. With an empty list there is no cursor, so the spinner is just
        // stopped.
        swipeLayout.setOnRefreshListener {
            if(messagingList.isNotEmpty()){
                lastFromDate = messagingList[0].dateTimeCreated
                store.dispatch(MessageState.Actions.RequestMessageForObject(messageObjectId,lastFromDate,10, model!!.departmentDropdownId!!))
            } else {
                swipeLayout.isRefreshing = false
            }
        }

        return rootView
    }

    private fun selectVideo() {
        val options = MediaOptions.Builder().selectVideo().canSelectMultiVideo(false).build()
        MediaPickerActivity.open(this, REQUEST_VIDEO, options)
    }

    private fun selectImage() {
        val options = MediaOptions.Builder()
            .setIsCropped(true)
            .setFixAspectRatio(false)
            .build()
        MediaPickerActivity.open(this, REQUEST_IMAGES, options)
    }

    /**
     * Builds the adapter at most once per start, because onStop nulls it. The item callback opens
     * the gallery slider at position 0 with one JSON-encoded MediaModel for the tapped media.
     */
    private fun buildRecycler(){
        if(adapter == null){
            recycler
                .layoutManager =
                LinearLayoutManager(context)
            adapter = MessageDetailAdapter(
                messagingList, context = context ?: WatersportsApplication.watersportsApplicationContext,
                callback = { mediaId, mimeType, docTypeId ->
                    val selectedPos = 0
                    val model = mutableListOf(MediaModel(mediaId, 0, mimeType, docTypeId, ""))
                    val bundle = bundleOf(
                        "selected_position" to selectedPos,
                        "show_decoration" to true,
                        "image_list" to Gson().toJson(model)
                    )
                    findNavController().navigate(
                        R.id.action_navigation_messages_detail_to_navigation_gallery_slider,
                        bundle
                    )
                })
            recycler.adapter = adapter
            // When no adapter is set, the fallback position is -1.
            recycler.smoothScrollToPosition(recycler.adapter?.itemCount ?: -1)
        }
    }

    private fun closeKeyboard(){
        requireActivity().getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(
            requireView().windowToken,
            0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data) && data != null) {
            // The image goes up as messageType 1 with the current text as its message. Unlike the
            // text post, objectId and objectType come straight from the model.
            val path : String = ImagePicker.getFirstImageOrNull(data).path
            val _file = File(path)
            store.dispatch(MessageState.Actions.UploadImage( 1, _file, MessagePostModel(
                objectType = model?.objectType,
                objectId =  model?.propertyId,
                message  =  this.chatMessage.text.toString(),
                messageType = 1,
                sendUserId =  prefs.userId,
                receiveUserId = if(prefs.userType == 1 || prefs.userType ==2  || prefs.userType == 6) model?.userId else null,
                departmentDropdownId = model?.departmentDropdownId!!
            )))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Only messageState reaches newState; the subscription ends in onStop.
        store.subscribe(this) { state -> state.select { it.messageState } }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the window and margin changes made in onCreateView.
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        (activity as? MainActivity)?.updateMargins(true)
        // Clearing the list and dropping the adapter lets the next start rebuild the screen from
        // the first state it receives.
        hasLeft = true
        adapter = null
        this.messagingList.clear()
        store.unsubscribe(this)
    }

    /**
     * Handles three one-shot fields in state: a page in messages, a posted or fetched newMessage,
     * and a pushed newExternalMessage. Each is nulled once applied so a later emission does not
     * add it again. The work runs on the UI thread, and nothing runs when the fragment has no
     * context.
     */
    override fun newState(state: MessageState?) {
        state?.let {
            context?.runOnUiThread {
                // The first batch into an empty list scrolls to the end; later pages are prepended
                // and keep the current position.
                var shouldScrollToEnd = messagingList.isEmpty()
                if(state.messageList != state.messages){
                    if(!state.messages.isNullOrEmpty()) {
                        progressBar.visibility = View.GONE
                        sendBtn.backgroundTintList = ColorStateList.valueOf(
                            context!!.resources.getColor(
                                R.color.colorPrimaryDark
                            )
                        )
                        if(isPerformingCommunityOverride){
                            // Each page is reversed before use. For example, a page [B, A] becomes
                            // [A, B], and prepending it to [C, D] gives [A, B, C, D].
                            messagingList = state.messages!!.reversed().toMutableList()
                            isPerformingCommunityOverride = false
                            adapter?.list = messagingList
                            adapter?.notifyDataSetChanged()
                            shouldScrollToEnd = true
                        } else {
                            messagingList.addAll(0, state.messages!!.reversed().toMutableList())

                        }
                        // Creates the adapter on the first batch; on later batches it does
                        // nothing.
                        buildRecycler()
                        if(shouldScrollToEnd){
                            recycler.smoothScrollToPosition(recycler.adapter?.itemCount ?: -1)
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                        // Cleared so the same page is not prepended again on the next emission.
                        state.messages = null
                    }
                }
                if(state.newMessage != null){
                    progressBar.visibility = View.GONE
                    sendBtn.backgroundTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.colorPrimaryDark))
                    messagingList.add(state.newMessage!!)
                    // A new adapter is built with the list that already holds the new message, so
                    // only an existing adapter needs notifyItemInserted.
                    if(adapter == null){
                        buildRecycler()
                        state.messages = null
                    } else {
                        adapter?.notifyItemInserted(messagingList.size - 1)
                        recycler.smoothScrollToPosition(recycler.adapter?.itemCount ?: -1)
                    }
                    state.newMessage = null
                }

                if(state.newExternalMessage!= null){
                    progressBar.visibility = View.GONE
                    sendBtn.backgroundTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.colorPrimaryDark))
                    // A pushed message is appended only when its objectId and objectType match
                    // this thread; otherwise it is left in state untouched.
                    if((state.newExternalMessage?.objectId == model?.propertyId) && (state.newExternalMessage?.objectType == model?.objectType)){
                        messagingList.add(state.newExternalMessage!!)
                        if(adapter == null){
                            buildRecycler()
                            state.messages = null
                        } else {
                            adapter?.notifyItemInserted(messagingList.size - 1)
                            recycler.smoothScrollToPosition(recycler.adapter?.itemCount ?: -1)
                        }
                        state.newExternalMessage = null
                       // After the append is applied, the store is told about it through a
                       // dispatch made off the UI thread.
                       doAsync {
                        store.dispatch(MessageState.Actions.DidAppendNewMessage())
                       }
                    }
                }
                // Stops the pull-to-refresh spinner after every state update, whether or not a
                // page arrived.
                swipeLayout.isRefreshing = false

            }
        }
    }
}
