/*
 * Robolectric tests of the invoice screens reached from the Home menu entries. Each test opens an
 * entry after signing in and then waits until the Date header shows and the Loading text is gone.
 * month turns an offset from the current month into the label the screen shows, so the checks
 * follow the real clock. The tests cover this month's invoice and its PDF intent, the arrows that
 * step between months, and which department's invoices each entry shows.
 */
package net.garlevel.hbt_wallet.features

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.text.SimpleDateFormat
import java.util.Calendar
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The invoices of the Home menu's Mandatory Maintenance, Subscription Services and Utilities entries. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class InvoicesTest {
    private val app = AppDriver()

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    /**
     * Calendar.add carries into the year, so in January an offset of -1 gives December of the year
     * before. The label uses the default locale.
     */
    private fun month(delta: Int): String =
        SimpleDateFormat("MMMM yyyy").format(Calendar.getInstance().apply { add(Calendar.MONTH, delta) }.time)

    private fun open(entry: String): MainActivity {
        val home = app.signIn() as MainActivity
        app.tap(home, entry)
        // Both conditions are needed, because the header can appear before the rows finish
        // loading.
        app.waitFor("the invoices") { "Date" in app.texts(home) && "Loading..." !in app.texts(home) }
        app.settle()
        return home
    }

    @Test
    fun mandatoryMaintenanceShowsThisMonthsInvoiceAndItsPdf() {
        val screen = open("Mandatory Maintenance")
        val texts = app.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Mandatory Maintenance Invoices", month(0),
            "Mandatory maintenance, this month", "₺ -3,200.00", "View PDF")))
        // Only invoices from the shown month are listed.
        assertFalse("Mandatory maintenance, last month" in texts)

        app.tap(screen, "View PDF")
        // peekNextStartedActivity does not take the intent off the queue, so the next line still
        // reads the same one.
        app.waitFor("the PDF") { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", shadowOf(screen).nextStartedActivity.type)
    }

    @Test
    fun monthArrowsLoadEachMonthsInvoices() {
        val screen = open("Mandatory Maintenance")
        // Tapping to the left of the current month label steps back one month, and tapping to its
        // right steps forward. Each tap is placed using whichever label is showing at the time.
        app.tapBeside(screen, month(0), left = true)
        app.waitFor("last month") { "Mandatory maintenance, last month" in app.texts(screen) }
        assertTrue(month(-1) in app.texts(screen))
        assertFalse("Mandatory maintenance, this month" in app.texts(screen))

        app.tapBeside(screen, month(-1), left = true)
        // Two months back, the seed has no invoices, so the empty message shows.
        app.waitFor("an empty month") { "No transactions to display" in app.texts(screen) }

        app.tapBeside(screen, month(-2), left = false)
        app.tapBeside(screen, month(-1), left = false)
        app.waitFor("this month again") { "Mandatory maintenance, this month" in app.texts(screen) }
    }

    @Test
    fun eachMenuEntryShowsItsDepartmentsInvoices() {
        val subscriptions = open("Subscription Services")
        assertTrue(app.texts(subscriptions).containsAll(listOf("Private Subscription Services Invoices", "Pool and garden subscription (overdue)")))
        assertFalse("Mandatory maintenance, this month" in app.texts(subscriptions))
        // The session is closed because open signs in again for the next entry.
        app.close()

        val utilities = open("Utilities")
        assertTrue(app.texts(utilities).containsAll(listOf("Water & Electricity Invoices", "Utilities invoice, last month", "₺ -780.00")))
    }
}
