/*
 * Opens the utilities consumption chart by handing the signed-in MainActivity an intent with
 * FcmType "1" and a RateType, which chooses the selected rate tab. Each test waits for all twelve
 * monthly bars and a usage value, then checks month labels, units and the currency prefix as tabs,
 * bars and the year picker change what the chart loads.
 */
package net.garlevel.hbt_wallet.features

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The utilities consumption chart, opened by its push (FcmType 1) on the pushed rate's tab. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class UtilitiesTest {
    private val app = AppDriver()

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    /**
     * Read once per test instance, and JUnit creates a new instance for every test.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * month is Calendar's zero-based month; day 1 is set so the current day cannot overflow it,
     * since on the 31st, February 31 would roll into March.
     */
    private fun monthLabel(month: Int, year: Int) =
        SimpleDateFormat("MMM yyyy").format(Calendar.getInstance().apply { set(year, month, 1) }.time)

    private fun openUtilities(rateType: String): MainActivity {
        val home = app.signIn() as MainActivity
        app.newIntent(home, Intent(home, MainActivity::class.java).putExtra("FcmType", "1").putExtra("RateType", rateType))
        // Twelve children of bar_holder, one per month, plus a non-empty usage value mean the
        // chart has loaded.
        app.waitFor("the chart") { home.findViewById<ViewGroup>(R.id.bar_holder)?.childCount == 12 && home.text(R.id.usage).isNotEmpty() }
        app.settle()
        return home
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theChartShowsTheYearsMonthsAndTheMonthsReadings() {
        val screen = openUtilities("0")
        // Rate 0, Domestic Water, is the second tab.
        assertEquals(1, screen.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        // The year picker starts on the current year.
        assertEquals(year.toString(), screen.text(R.id.year_picker))
        val now = Calendar.getInstance()
        assertEquals(monthLabel(now.get(Calendar.MONTH), year), screen.text(R.id.current_month))
        // Water usage is shown in cubic metres, and the message argument prints the actual text if
        // the check fails.
        assertTrue(screen.text(R.id.usage), screen.text(R.id.usage).endsWith(" m³"))
        assertTrue(screen.text(R.id.usage_bill).startsWith("₺ "))
        assertTrue(app.texts(screen).any { it.startsWith("Meter Reading: ") })

        // Tapping January's bar shows January.
        app.idle()
        // Child 0 of bar_holder is January's bar, and the click goes to its inner
        // bar_layout_holder.
        screen.findViewById<ViewGroup>(R.id.bar_holder).getChildAt(0).findViewById<View>(R.id.bar_layout_holder).performClick()
        app.settle()
        assertEquals(monthLabel(Calendar.JANUARY, year), screen.text(R.id.current_month))
        assertTrue(app.texts(screen).any { it.startsWith("Meter Reading: ") })
    }

    @Test
    fun theRateTabsAndTheYearPickerReloadTheChart() {
        val screen = openUtilities("3")
        // Rate 3, Black Water, is the fourth tab.
        assertEquals(3, screen.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        // Tab 0 is an electricity rate, so the unit turns to kWh.
        app.waitFor("private electricity") { screen.text(R.id.usage).endsWith(" kWh") }

        app.idle()
        screen.findViewById<View>(R.id.year_picker).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The year is set on the dialog's NumberPicker, and the positive button applies it.
        dialog.findViewById<NumberPicker>(R.id.picker_year).value = year - 1
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.settle()
        assertEquals((year - 1).toString(), screen.text(R.id.year_picker))
        val now = Calendar.getInstance()
        // The chart keeps the same month and moves it to the year before.
        app.waitFor("last year's month") { screen.text(R.id.current_month) == monthLabel(now.get(Calendar.MONTH), year - 1) }
        assertTrue(screen.text(R.id.usage).endsWith(" kWh"))
        assertTrue(app.texts(screen).any { it.startsWith("Meter Reading: ") })
    }
}
