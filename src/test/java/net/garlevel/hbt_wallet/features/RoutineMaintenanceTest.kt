/*
 * Opens the routine maintenance budget report by handing the signed-in MainActivity an intent with
 * FcmType "4", then checks the month shown, the budget rows and the grand total, and that the left
 * arrow moves back one month. A second test signs in the other fixture user, whose property has no
 * budget, and expects the no-data view in place of the table.
 */
package net.garlevel.hbt_wallet.features

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.text.SimpleDateFormat
import java.util.Calendar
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

/** The routine maintenance budget report, opened by its push (FcmType 4), month by month. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class RoutineMaintenanceTest {
    private val app = AppDriver()

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    /**
     * Formats the month delta months from now with Calendar.add, so it crosses a year boundary
     * correctly: with delta -1 in January it gives December of the year before. It uses the
     * device's default locale, as the screen's own label is expected to.
     */
    private fun month(delta: Int): String =
        SimpleDateFormat("MMMM yyyy").format(Calendar.getInstance().apply { add(Calendar.MONTH, delta) }.time)

    /**
     * A null user signs in the default user; waiting for date_display to be shown, with ?. and ==
     * true covering the view not existing yet, means the report screen has opened.
     */
    private fun openByPush(user: String? = null): MainActivity {
        val home = app.signIn(user) as MainActivity
        app.newIntent(home, Intent(home, MainActivity::class.java).putExtra("FcmType", "4"))
        app.waitFor("the report") { home.findViewById<View>(R.id.date_display)?.isShown == true }
        app.settle()
        return home
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun thePushOpensThisMonthsBudgetAndTheArrowsChangeMonth() {
        val screen = openByPush()
        assertEquals(month(0), screen.text(R.id.date_display))
        app.waitFor("the budget") { "Approved purchase orders" in app.texts(screen) }
        assertTrue(app.texts(screen).containsAll(listOf("Grounds", "Garden care", "Pool care", "Building", "Repairs", "Cleaning", "Garden Pro")))
        assertTrue(screen.text(R.id.grand_total).startsWith("₺ "))

        app.idle()
        // One tap moves the report one month back, and the label changes at once, before the data
        // reloads.
        screen.findViewById<View>(R.id.left_btn).performClick()
        assertEquals(month(-1), screen.text(R.id.date_display))
        // Last month's budget has no approved purchase orders.
        app.waitFor("last month's budget") { app.texts(screen).let { "Grounds" in it && "Approved purchase orders" !in it } }
    }

    @Test
    fun aPropertyWithoutABudgetShowsNoData() {
        val screen = openByPush("ben.ward")
        // The empty case shows missing_data and keeps the table hidden, and both are checked.
        app.waitFor("the empty report") { screen.findViewById<View>(R.id.missing_data).isShown }
        assertFalse(screen.findViewById<View>(R.id.table_recycler).isShown)
    }
}
