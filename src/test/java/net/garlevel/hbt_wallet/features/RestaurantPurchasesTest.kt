/*
 * Opens the restaurant purchases screen by handing the signed-in MainActivity a new intent with
 * FcmType "3", as a purchase push would, then checks the listed purchases, the balance shown in
 * card_name and what tapping each row does. The screen qualifier gives a 411 by 1600 dp display,
 * tall enough that rows 0 and 1 both exist as RecyclerView children to be clicked.
 */
package net.garlevel.hbt_wallet.features

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Restaurant purchases with their receipts, opened by their push (FcmType 3). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class RestaurantPurchasesTest {
    private val app = AppDriver()

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    @Test
    fun purchasesShowWithTheBalanceAndOpenTheirReceipts() {
        val screen = app.signIn() as MainActivity
        // Only FcmType is set; nothing else from a push is needed to reach this screen.
        app.newIntent(screen, Intent(screen, MainActivity::class.java).putExtra("FcmType", "3"))
        app.waitFor("the purchases") { "₺ 185.50" in app.texts(screen) }
        // The balance shares the card_name view and may arrive after the list, so it is waited for
        // on its own.
        app.waitFor("the balance") { screen.findViewById<TextView>(R.id.card_name).text.toString() == "₺ 12,840.50" }
        assertTrue(app.texts(screen).containsAll(listOf("Restaurant Purchases", "Dinner, The Harbour", "₺ 185.50", "Lunch, Beach Bar", "₺ 62.00")))

        val rows = screen.findViewById<RecyclerView>(R.id.recycler)
        // The dinner has its receipt, the lunch none.
        app.idle()
        rows.getChildAt(0).findViewById<View>(R.id.parent_holder).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it and
        // check its type.
        app.waitFor("the receipt") { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", shadowOf(screen).nextStartedActivity.type)

        app.idle()
        rows.getChildAt(1).findViewById<View>(R.id.parent_holder).performClick()
        // Tapping the lunch row starts no viewer; the app reports the missing receipt with a toast
        // instead.
        app.waitFor("the missing receipt") { ShadowToast.getTextOfLatestToast() == "File not available" }
    }
}
