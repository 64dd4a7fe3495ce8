/*
 * Checks the pre-approval screens against the test server on a tall screen configuration.
 * openPreApproval() signs in, taps the Pre-Approval entry, forces the first tab and waits for the
 * pending order. Tab switching and button clicks go through small extensions that settle the
 * driver after each step. Approving or rejecting the pending order is checked twice: first by the
 * toast and the emptied pending tab, then by the order showing up in the approved or rejected tab.
 * The last test opens the same list from a push intent.
 */
package net.garlevel.hbt_wallet.features

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Pre-approvals: pending, approved and rejected orders, an order's PDF, approving or rejecting it with a comment. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class PreApprovalTest {
    /**
     * A fresh driver per test instance, closed after each test.
     */
    private val app = AppDriver()

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    private fun openPreApproval(): MainActivity {
        val home = app.signIn() as MainActivity
        app.tap(home, "Pre-Approval")
        // The store keeps the last tab chosen (for the app's lifetime, here the test JVM's).
        home.tab(0)
        // Waits until the pending order's vendor is shown, so callers start on a loaded list.
        app.waitFor("the pending orders") { "Aqua Pool Services" in app.texts(home) }
        return home
    }

    private fun MainActivity.tab(position: Int) {
        // getTabAt gives null for a position past the last tab, and the !! turns that into a test
        // failure.
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        app.settle()
    }

    private fun MainActivity.click(id: Int) {
        // Idles before the click so pending layout and work run first, and settles after so the
        // screen the click leads to is in place.
        app.idle()
        findViewById<View>(id).performClick()
        app.settle()
    }

    /**
     * A view that cannot be found counts as not shown instead of throwing.
     */
    private fun MainActivity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    @Test
    fun ordersAreListedByStatusAndAnOrderShowsItsPdf() {
        val screen = openPreApproval()
        // The approved order must not show among the pending ones.
        assertFalse("Garden Pro" in app.texts(screen))
        screen.tab(1)
        // Of the three vendor names, only the approved one may appear on tab 1.
        assertEquals(listOf("Garden Pro"), app.texts(screen).filter { it in listOf("Aqua Pool Services", "Garden Pro", "Luxe Curtains") })
        screen.tab(2)
        assertTrue("Luxe Curtains" in app.texts(screen))

        // A decided order's PDF is shown without the Approve / Reject buttons.
        app.tap(screen, "Luxe Curtains")
        // The PDF counts as loaded once the progress view is gone; while that view cannot be
        // found, the wait keeps polling.
        app.waitFor("the PDF") { screen.findViewById<View>(R.id.progress)?.visibility == View.GONE }
        assertTrue(screen.shown(R.id.pdfView))
        assertFalse(screen.shown(R.id.btn_holder))
    }

    @Test
    fun anApprovedOrderMovesToTheApprovedTab() {
        val screen = openPreApproval()
        app.tap(screen, "Aqua Pool Services")
        app.waitFor("the PDF") { screen.findViewById<View>(R.id.progress)?.visibility == View.GONE }
        // A pending order shows its Approve / Reject buttons, unlike a decided one.
        assertTrue(screen.shown(R.id.btn_holder))
        screen.click(R.id.approve)

        assertTrue(app.texts(screen).containsAll(listOf("Approve")))
        screen.findViewById<EditText>(R.id.comment).setText("Go ahead with the heat pump")
        screen.click(R.id.approve_reject_btn)
        // Success means being back on the tabbed list with the pending tab now empty.
        app.waitFor("the list again") { screen.shown(R.id.tab_layout) && "No data to display" in app.texts(screen) }
        assertEquals("Successfully Approved", ShadowToast.getTextOfLatestToast())

        screen.tab(1)
        // The approved tab must then hold the new order next to the one approved before.
        assertTrue(app.texts(screen).containsAll(listOf("Aqua Pool Services", "Garden Pro")))
    }

    @Test
    fun aRejectedOrderMovesToTheRejectedTab() {
        val screen = openPreApproval()
        app.tap(screen, "Aqua Pool Services")
        app.waitFor("the PDF") { screen.findViewById<View>(R.id.progress)?.visibility == View.GONE }
        screen.click(R.id.reject)
        // Choosing Reject opens the comment form with the rejected wording. This path submits
        // without typing a comment.
        assertTrue(app.texts(screen).containsAll(listOf("Rejected", "Reject")))
        screen.click(R.id.approve_reject_btn)
        app.waitFor("the list again") { screen.shown(R.id.tab_layout) && "No data to display" in app.texts(screen) }
        assertEquals("You have rejected this transaction", ShadowToast.getTextOfLatestToast())

        screen.tab(2)
        // The rejected tab must then list the new order next to the earlier rejected one.
        assertTrue(app.texts(screen).containsAll(listOf("Aqua Pool Services", "Luxe Curtains")))
    }

    @Test
    fun aPreApprovalPushOpensTheList() {
        val home = app.signIn() as MainActivity
        // Delivers an intent with the FcmType extra "5" to the running activity, which must switch
        // it to the pre-approval tabs.
        app.newIntent(home, Intent(home, MainActivity::class.java).putExtra("FcmType", "5"))
        app.waitFor("the pre-approvals") { home.shown(R.id.tab_layout) }
        home.tab(0)
        app.waitFor("the pending orders") { "Aqua Pool Services" in app.texts(home) }
        assertTrue(app.texts(home).containsAll(listOf("Pre-Approval", "Pending", "Approved", "Rejected")))
    }
}
