/*
 * Exercises the Messages tab of a signed-in owner on top of AppDriver and the test server.
 * messagesTab() signs in, switches the bottom navigation to messages and settles, and each test
 * starts from there. thread() reads the thread straight from the chat adapter, so the assertions
 * check message ids and types rather than rendered rows. send() types, idles, clicks and then
 * waits for the text to show, because delivery is asynchronous. The image test also downloads the
 * stored file back through the app's own API client to compare bytes.
 */
package net.garlevel.hbt_wallet.features

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.util.UUID
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.features.messaging.detail.adapters.MessageDetailAdapter
import net.garlevel.hbt_wallet.helpers.URLHelper
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel
import net.garlevel.hbt_wallet.rest.file.FileDownloadService
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The Messages tab of a signed-in owner: the conversation list, a thread, a new conversation. */
@RunWith(AndroidJUnit4::class)
class MessagingTest {
    /**
     * One driver per test instance, closed in close() after each test.
     */
    private val app = AppDriver()

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    private fun messagesTab(): MainActivity {
        // The cast fails the test if sign-in lands on any activity other than MainActivity.
        val main = app.signIn() as MainActivity
        main.navigateToItem(R.id.messages)
        app.settle()
        return main
    }

    private fun title(main: Activity) = main.findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Gives an empty list while the chat list has no adapter yet, so callers can poll it before
     * the thread loads.
     */
    private fun thread(main: Activity): List<SingleMessageModel> =
        (main.findViewById<RecyclerView>(R.id.chat_message_list).adapter as MessageDetailAdapter?)?.list ?: emptyList()

    private fun send(main: Activity, text: String) {
        main.findViewById<EditText>(R.id.chat_message).setText(text)
        app.idle()
        main.findViewById<View>(R.id.snd_container).performClick()
        // Delivery is asynchronous, so the wait ends only when the sent text is among the texts
        // visible on screen.
        app.waitFor("the message \"$text\"") { text in app.texts(main) }
    }

    @Test
    fun listShowsConversationsByDepartmentAndSearchFiltersThem() {
        val main = messagesTab()
        val shown = app.texts(main)
        // Both conversations must show their department, subject and latest message in the list.
        for (text in listOf("Villa Services", "Maintenance", "The valve has been replaced. Tell us if you see any more water.",
                "Accounts", "Billing", "Could you resend last month's utilities invoice?")) assertTrue(text, text in shown)

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("INVOICE", false)
        app.settle()
        assertTrue("Billing" in app.texts(main))
        assertFalse("Maintenance" in app.texts(main))
        assertFalse("Villa Services" in app.texts(main))

        (search.actionView as SearchView).setQuery("", false)
        app.settle()
        assertTrue(app.texts(main).containsAll(listOf("Maintenance", "Billing")))
    }

    @Test
    fun threadReadsSendsTextAndImageThatTheServerThenLists() {
        val main = messagesTab()
        app.click(main, "Maintenance")
        assertEquals("Maintenance", title(main))
        // The thread must load in the order 1, 2, 7, 3, 4, which is not ascending by id.
        assertEquals(listOf(1, 2, 7, 3, 4), thread(main).map { it.messageId })
        assertTrue("The garden irrigation on the east side is leaking." in app.texts(main))

        send(main, "Is the valve still under warranty?")

        // A 64-byte file holding the values 0 to 63 in the cache directory, returned below as the
        // result of the picker intent.
        val picture = File(main.cacheDir, "terrace.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        app.idle()
        main.findViewById<View>(R.id.select_image).performClick()
        // Tapping the image button must start a GET_CONTENT picker for a result. receiveResult
        // then hands it the file's URI as if the user had chosen it.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // messageType 1 on the newest thread entry marks the upload as listed.
        app.waitFor("the image message") { thread(main).last().messageType == 1 }
        val documentId = thread(main).last().documentId!!
        // Fetches the document by the id the message carries, through a client built for the app's
        // base URL, so the bytes compared are the ones the server stored.
        val stored = WatersportsApi.clientForURL(URLHelper.getBase()).create(FileDownloadService::class.java)
            .downloadFileWithDocumentId(UUID.fromString(documentId)).execute().body()!!.bytes()
        assertArrayEquals(picture.readBytes(), stored)

        // Back in the list, the conversation preview must read "Photo" after the upload.
        main.onSupportNavigateUp()
        app.settle()
        assertTrue(app.texts(main).toString(), "Photo" in app.texts(main))
        app.click(main, "Maintenance")
        // Reopening the thread from the server must append the sent text and the image as ids 8
        // and 9 after the original five.
        assertEquals(listOf(1, 2, 7, 3, 4, 8, 9), thread(main).map { it.messageId })
    }

    @Test
    fun blankTextIsRefusedAndPullingWithNothingOlderKeepsTheThread() {
        val main = messagesTab()
        app.click(main, "Maintenance")
        app.idle()
        main.findViewById<View>(R.id.snd_container).performClick()
        // A send with an empty box must set this error on the input and send nothing.
        assertEquals("You cannot send a blank message", main.findViewById<EditText>(R.id.chat_message).error)

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The indicator is turned on by hand so the wait below only ends when the refresh handler
        // turns it off.
        swipe.isRefreshing = true
        // The listener sits in a private field, so it is read by reflection and called the way a
        // pull gesture would call it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.waitFor("the refresh to end") { !swipe.isRefreshing }
        // With nothing older to load, the thread must keep exactly its five messages.
        assertEquals(listOf(1, 2, 7, 3, 4), thread(main).map { it.messageId })
    }

    @Test
    fun newConversationWithADepartment() {
        val main = messagesTab()
        app.click(main, "New message")
        assertEquals("New Message", title(main))
        // The new-message screen must list these six departments.
        assertTrue(app.texts(main).containsAll(listOf("Villa Services", "Maintenance", "Housekeeping", "Concierge", "Transfers", "Restaurant")))

        app.click(main, "Housekeeping")
        assertEquals("Housekeeping", title(main))
        // A department with no conversation yet opens an empty thread.
        assertTrue(thread(main).isEmpty())
        send(main, "Could someone clean the terrace on Friday?")

        main.onSupportNavigateUp()
        app.settle()
        // Two steps up are needed to get from the new thread, through the department list, back to
        // the conversation list, which must now hold the new conversation.
        main.onSupportNavigateUp()
        app.settle()
        assertTrue(app.texts(main).containsAll(listOf("Housekeeping", "Could someone clean the terrace on Friday?")))
    }
}
