/*
 * Drives FcmService the way Firebase would, by calling its callbacks on a Robolectric-created
 * instance with RemoteMessages built from string data maps, then checks the app's effects: the
 * stored token, the open conversation thread, the posted notification and where its tap intent
 * leads. Before every test the shared TestServer is started and then reset, and AppDriver closes
 * whatever the test launched afterwards. The thread and title helpers read the chat adapter's
 * message ids and the toolbar text, so waitFor conditions can poll which conversation is shown.
 * postedElsewhere puts a message on the server first, so that a push names a message the thread
 * has not loaded yet.
 */
package net.garlevel.hbt_wallet.features

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.fcm.FcmService
import net.garlevel.hbt_wallet.features.messaging.detail.adapters.MessageDetailAdapter
import net.garlevel.hbt_wallet.features.splash.SplashFragment
import net.garlevel.hbt_wallet.models.fcm.FcmRemoveTokenModel
import net.garlevel.hbt_wallet.models.messaging.MessagePostModel
import net.garlevel.hbt_wallet.rest.fcm.FcmApiClient
import net.garlevel.hbt_wallet.rest.messages.MessagesApiClient
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push tokens and push notifications, through FcmService as Firebase calls it. */
@RunWith(AndroidJUnit4::class)
class PushTest {
    private val app = AppDriver()
    /**
     * A getter rather than a stored value, so each read sees the preferences as signIn has left
     * them.
     */
    private val prefs get() = WatersportsApplication.prefs

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    /**
     * setupService creates a fresh service on each call, with onCreate already run, so every
     * callback in a test goes to a new instance.
     */
    private fun fcm() = Robolectric.setupService(FcmService::class.java)

    /**
     * The pairs become the message's data map, and a repeated key keeps its last value, as mapOf
     * does; the builder's address is required, and the tests put all push content in the data.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("hbt@fcm.googleapis.com").setData(mapOf(*data)).build()

    /** The data of a message push about [messageId] in the owner's Maintenance conversation of Villa Azure. */
    private fun messageData(messageId: Int) = arrayOf("FcmType" to "2", "PropertyID" to "101", "MessageId" to "$messageId",
        "ObjectType" to "1", "ObjectId" to "101", "ReceiveUserId" to prefs.userId!!, "SendUserId" to "", "Title" to "Maintenance",
        "DepartmentId" to "11")

    /**
     * Falls back to an empty list when the chat list is not on screen or has no adapter yet, so
     * polling conditions can call it safely before the thread opens.
     */
    private fun thread(main: Activity) =
        (main.findViewById<RecyclerView?>(R.id.chat_message_list)?.adapter as MessageDetailAdapter?)?.list?.map { it.messageId } ?: emptyList()

    private fun title(main: Activity) = main.findViewById<TextView>(R.id.toolbar_title).text.toString()

    /** A message the owner writes from another device, so that the server holds a message the thread has not shown. */
    private fun postedElsewhere(text: String) = WatersportsApi().getClient()!!.create(MessagesApiClient::class.java)
        .postMessage(MessagePostModel(1, 101, text, 0, null, prefs.userId, null, 11)).execute().body()!!.messageId!!

    @Test
    fun newTokenIsSentForTheSignedInUserOnly() {
        // A token that arrives with nobody signed in is not kept: fcmToken stays null.
        fcm().onNewToken("token-before-sign-in")
        assertNull(prefs.fcmToken)

        app.signIn()
        // After sign-in the same callback stores the token in the preferences.
        fcm().onNewToken("token-1")
        assertEquals("token-1", prefs.fcmToken)
        // The server holds it for this user: it takes it back.
        assertTrue(WatersportsApi().getClient()!!.create(FcmApiClient::class.java).removeFcmToken(FcmRemoveTokenModel("token-1")).execute().body()!!)
    }

    @Test
    fun messagePushReachesTheOpenThreadAndItsNotificationOpensTheThread() {
        val main = app.signIn() as MainActivity
        main.navigateToItem(R.id.messages)
        app.settle()
        app.click(main, "Maintenance")
        val id = postedElsewhere("Sent from my tablet")

        // The push names the new message, so the open Maintenance thread has to load it and show
        // it last.
        fcm().onMessageReceived(push(*messageData(id)))
        app.waitFor("the pushed message in the thread") { thread(main).last() == id }

        // single() fails on zero or several notifications, so the push must post exactly one.
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Maintenance", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)

        // Leaving for another screen first means the tap intent itself has to bring the thread
        // back.
        main.navigateToItem(R.id.newsletter)
        app.settle()
        app.newIntent(main, tap)
        // The full order is checked: the conversation's earlier ids 1, 2, 7, 3, 4 as the adapter
        // holds them, then the pushed one.
        app.waitFor("the thread") { title(main) == "Maintenance" && thread(main) == listOf(1, 2, 7, 3, 4, id) }
    }

    @Test
    fun trayMessagePushOpensThatThreadFromTheLauncher() {
        app.signIn()
        val id = postedElsewhere("Sent from my tablet")
        // Closing ends the signed-in activity, so the next launch starts fresh from the launcher
        // screen while the sign-in stays in the preferences.
        app.close()

        // Every push field goes in as a plain string extra on the splash's starting intent, as a
        // tray notification's tap delivers it.
        val splash = app.launch(SplashFragment::class.java, Intent().apply { messageData(id).forEach { (k, v) -> putExtra(k, v) } })
        // started(splash) returns the intent the splash went on to start, and MainActivity is
        // launched with exactly that intent.
        val main = app.launch(MainActivity::class.java, app.started(splash))
        app.settle()
        app.waitFor("the thread") { title(main) == "Maintenance" && thread(main).lastOrNull() == id }
        // Turning the screen keeps the thread, without handling the push's intent again.
        val turned = app.recreate(main)
        app.waitFor("the thread again") { title(turned) == "Maintenance" && thread(turned).lastOrNull() == id }
    }

    @Test
    fun transferNotificationTapOpensTheTransfersOnTheTabOfItsStatus() {
        val main = app.signIn()
        // A transfer push with StatusId 3; the tap has to select tab position 1 of the transfer
        // list.
        fcm().onMessageReceived(push("FcmType" to "6", "PropertyID" to "101", "StatusId" to "3"))
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        app.newIntent(main, shadowOf(notification.contentIntent).savedIntent)
        app.settle()
        assertEquals(1, main.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
    }
}
