/*
 * Robolectric tests of the main shell after sign-in: which bottom tabs are visible for each user's
 * access, the toolbar greeting, the newsletter badge, the dialog raised by connectivity callbacks,
 * the Home balance and menu, the property switcher, and the Website and Newsletter web tabs. Local
 * helpers read the bottom navigation, list the titles of its visible tabs, and find the WebView
 * that a selected tab shows. The server data is reset before each test and the driver is closed
 * after it.
 */
package net.garlevel.hbt_wallet.features

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The 411 by 1600 dp screen is tall, so more of the Home screen is laid out at once for the driver
 * to read.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeShellTest {
    private val app = AppDriver()

    @Before
    fun reset() = TestServer.reset()

    @After
    fun close() = app.close()

    private fun MainActivity.nav() = findViewById<BottomNavigationView>(R.id.bottom_nav)

    /**
     * Titles come out in menu order, and hidden items are left out, so a user without messages
     * access gets four tabs instead of five.
     */
    private fun MainActivity.tabs() = (0 until nav().menu.size()).map { nav().menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }

    /**
     * This is a depth-first search over the view tree that returns the first WebView found, or
     * null if there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    private fun MainActivity.openTab(id: Int): WebView {
        nav().selectedItemId = id
        app.settle()
        // The WebView sits somewhere inside the tab's content, so the whole window is searched.
        // The !! fails if the tab shows no WebView.
        return webView(window.decorView)!!
    }

    @Test
    fun shellShowsTheTabsTitleNewsletterBadgeAndNetworkDialog() {
        val main = app.signIn() as MainActivity
        assertEquals(listOf("Home", "Website", "Newsletter", "Messages", "Profile"), main.tabs())
        assertEquals("Welcome Ann Lee", main.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // A non-null badge shows that one was created on the Newsletter tab.
        assertNotNull(main.nav().getBadge(R.id.newsletter))

        val manager = main.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // Calling onLost on every registered callback imitates losing the active network. The
        // dialog has to show exactly one text, since single() throws on any other count.
        connectivity.networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(app.texts(dialog.window!!.decorView).single().startsWith("No network connection"))
        // onAvailable on the same callbacks has to dismiss that same dialog, not just cover it
        // with a new one.
        connectivity.networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun messagesTabFollowsTheMessagesAccess() {
        val guest = app.signIn("mia.rossi") as MainActivity
        assertEquals(listOf("Home", "Website", "Newsletter", "Profile"), guest.tabs())
    }

    @Test
    fun homeShowsTheBalanceAndTheMenuOfTheUsersAccess() {
        val owner = app.signIn()
        // The balance arrives after sign-in, so it is polled for before the screen's texts are
        // read.
        app.waitFor("the balance") { "₺ 12,840.50" in app.texts(owner) }
        val texts = app.texts(owner)
        val menu = listOf("Top up my Wallet", "Mandatory Maintenance", "Subscription Services", "Utilities", "Voting", "Pre-Approval")
        // filter keeps screen order, so this checks both which menu entries appear and the order
        // they appear in.
        assertEquals(menu, texts.filter { it in menu })
        // The message badge shows the server's unread count: one message to the owner is unread in the seed.
        assertTrue(texts.toString(), "1" in texts)
        // The first session is closed so the second sign-in starts from a fresh driver state.
        app.close()

        val dependent = app.signIn("tom.lee")
        // A dependent account sees only three of the six entries.
        assertEquals(listOf("Top up my Wallet", "Utilities", "Voting"), app.texts(dependent).filter { it in menu })
    }

    @Test
    fun propertySheetChangesTheCurrentProperty() {
        val owner = app.signIn()
        // The seeded current property id is 101. Tapping the current property's name opens the
        // sheet, and choosing the other property switches the stored id to 102.
        assertEquals(101, WatersportsApplication.prefs.currentProperty)
        app.tap(owner, "Villa Azure")
        app.tap(owner, "Apartment Coral")
        assertEquals(102, WatersportsApplication.prefs.currentProperty)
        assertEquals("Selected property: Apartment Coral", ShadowToast.getTextOfLatestToast())
        app.waitFor("the new balance") { "₺ 3,400.00" in app.texts(owner) }
    }

    @Test
    fun websiteTabShowsTheSignedInPageAndOpensDocumentLinks() {
        val main = app.signIn() as MainActivity
        val web = main.openTab(R.id.website)
        // The base URL comes from the hbt.server system property and is joined to paths without a
        // separator.
        val base = System.getProperty("hbt.server")
        assertEquals(base + "MemberHome/DashboardMobile", shadowOf(web).lastLoadedUrl)
        // The page is loaded with the stored token sent as a Bearer Authorization header.
        assertEquals("Bearer " + WatersportsApplication.prefs.token, shadowOf(web).lastAdditionalHttpHeaders["Authorization"])

        val link = Uri.parse(base + "MemberNewsletters/ViewDocument/d0c0a000-0000-4000-8000-000000000007")
        // The request is built by hand and passed straight to the WebViewClient, so the test
        // checks the client's own decision on a document link.
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the WebView does not load the link itself. The link is opened instead through
        // a content-uri PDF view intent.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, request))
        val preview = app.started(main)
        assertEquals(Intent.ACTION_VIEW, preview.action)
        assertEquals("content", preview.data!!.scheme)
        assertEquals("application/pdf", preview.type)
    }

    @Test
    fun newsletterTabShowsTheNewsletterPage() {
        val main = app.signIn() as MainActivity
        val web = main.openTab(R.id.newsletter)
        // The Newsletter tab loads its mobile page under the same base URL.
        assertEquals(System.getProperty("hbt.server") + "MemberNewsletters/NewsLetterMobile", shadowOf(web).lastLoadedUrl)
            }
}
