/*
 * Exercises the transfer screens of the signed-in owner: the list reached through the home graph's
 * navigation action, the booking form with its date and time dialogs, editing and cancelling
 * transfers, the read-only completed view and opening the list from a transfer push. Views are
 * looked up inside the current fragment's view, not the whole activity. Outcomes are confirmed
 * twice, once on screen and once by asking the server directly through Retrofit clients for the
 * transfers of property 101 and its wallet balance. TestServer is started and reset before every
 * test, so each test sees the same fixture transfers and balance.
 */
package net.garlevel.hbt_wallet.features

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.components.timepicker.TimePicker
import net.garlevel.hbt_wallet.features.splash.SplashFragment
import net.garlevel.hbt_wallet.features.transport.controllers.detail.TransportCompletedController
import net.garlevel.hbt_wallet.features.transport.controllers.detail.TransportDetailController
import net.garlevel.hbt_wallet.features.transport.controllers.list.TransportListController
import net.garlevel.hbt_wallet.rest.transport.TransportApiClient
import net.garlevel.hbt_wallet.rest.users.UsersApiClient
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user app's transfers, from the Home screen of the signed-in owner (ann.lee, property 101). */
@RunWith(AndroidJUnit4::class)
class TransportTest {
    private val app = AppDriver()

    @Before
    fun server() {
        TestServer.start()
        TestServer.reset()
    }

    @After
    fun close() = app.close()

    /** Signs the owner in and opens the transfers as the home graph's action_dash_to_transport does. */
    private fun openTransfers(): Activity {
        // signIn returns the activity showing Home, whose NavController can take the home graph's
        // actions.
        val activity = app.signIn()
        app.navController(activity).navigate(R.id.action_dash_to_transport)
        // Both conditions are needed: the list controller can be current before its rows have
        // loaded.
        app.waitFor("the transfer list") { app.current(activity) is TransportListController && "Transfers Booked" in app.texts(activity) }
        app.settle()
        return activity
    }


    /**
     * The current fragment's view is searched so that an id shared with another screen in the
     * activity is not found there; !! fails if no fragment is current.
     */
    private fun <T : View> view(activity: Activity, id: Int): T = app.current(activity)!!.requireView().findViewById(id)

    private fun pickDate(activity: Activity, cal: Calendar) {
        // Focusing the field's edit text is what opens the DatePickerDialog, which is then taken
        // as the latest dialog.
        view<DatePickerDay>(activity, R.id.date_trip).textInputEditText.requestFocus()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, as updateDate expects, so the month passes through
        // unchanged.
        dialog.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // The date only reaches the field when the positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    private fun pickTime(activity: Activity, hour: Int, minute: Int) {
        // Focusing the edit text opens the TimePickerDialog; the hour is on the 24-hour clock, so
        // 20 means 8 in the evening.
        view<TimePicker>(activity, R.id.time_trip).textInputEditText.requestFocus()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    /**
     * status may list several comma-separated codes, as "1,2" does, and the property is always
     * 101.
     */
    private fun transfers(status: String) =
        WatersportsApi().getClient()!!.create(TransportApiClient::class.java).getTrasportListByMultiStatus(status, 101).execute().body()!!

    /**
     * The wallet balance as a Float; both !! fail the test if the server sends nothing.
     */
    private fun balance() = WatersportsApi().getClient()!!.create(UsersApiClient::class.java).getUserWallet(101).execute().body()!!.balance!!

    /**
     * The toast is waited for first, then for the list to be the current screen, since the app
     * returns to the list after showing it.
     */
    private fun backToList(activity: Activity, toast: String) {
        app.waitFor("\"$toast\"") { ShadowToast.getTextOfLatestToast() == toast }
        app.waitFor("the list again") { app.current(activity) is TransportListController }
        app.settle()
    }

    @Test
    fun bookingIsListedAsPending() {
        val activity = openTransfers()
        assertTrue(app.texts(activity).containsAll(listOf("Airport pickup, IST arrivals", "Dinner in town", "Pending", "Completed")))
        app.click(activity, "Book Transfer")
        assertTrue(app.current(activity) is TransportDetailController)
        // The form has to show the reservation starting-time notice, whose text begins with a
        // dash.
        assertTrue("Reservation Starting time", app.texts(activity).any { it.startsWith("-Reservation Starting time") })
        // The text is set directly on the field rather than typed.
        view<TextView>(activity, R.id.description_value).text = "Beach club"
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        pickDate(activity, tomorrow)
        pickTime(activity, 11, 45)
        app.click(activity, "Book Transfer")
        backToList(activity, "Successfully booked your trip")
        assertTrue(app.texts(activity).contains("Beach club"))
        // single() fails unless exactly one transfer with status 1 has this description.
        val booked = transfers("1").single { it.description == "Beach club" }
        val start = Calendar.getInstance().apply { time = booked.dateTimeStart!! }
        // Day of year, hour and minute of the stored start have to match what was picked; on the
        // last day of a year both sides roll to the first day.
        assertEquals(listOf(tomorrow.get(Calendar.DAY_OF_YEAR), 11, 45),
            listOf(start.get(Calendar.DAY_OF_YEAR), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)))
    }

    @Test
    fun bookingFormRequiresDescriptionDateAndTimeFromToday() {
        val activity = openTransfers()
        app.click(activity, "Book Transfer")
        // The first tap opens the empty form and the second submits it, so all three required
        // errors show.
        app.click(activity, "Book Transfer")
        assertEquals("This field is required", view<TextView>(activity, R.id.description_value).error)
        assertEquals("This field is required", view<DatePickerDay>(activity, R.id.date_trip).error)
        assertEquals("This field is required", view<TimePicker>(activity, R.id.time_trip).error)
        assertTrue(app.current(activity) is TransportDetailController)

        // The trip date cannot be before today: the date dialog's calendar starts today.
        view<DatePickerDay>(activity, R.id.date_trip).textInputEditText.requestFocus()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Seconds are zeroed but milliseconds are not, so this may lie up to 999 ms after
        // midnight; the range allows minDate anywhere from then until now.
        val startOfToday = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        assertTrue(dialog.datePicker.minDate in startOfToday.timeInMillis..System.currentTimeMillis())
        // Accepting the dialog unchanged picks its starting day, which the next checks expect to
        // be today.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        val picked = Calendar.getInstance().apply { time = view<DatePickerDay>(activity, R.id.date_trip).value!! }
        assertEquals(startOfToday.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR))
        assertEquals(null, view<DatePickerDay>(activity, R.id.date_trip).textInputEditText.error)
        // The time is kept on its own, shown as HH:mm.
        pickTime(activity, 7, 5)
        assertEquals("07:05", view<TimePicker>(activity, R.id.time_trip).textInputEditText.text.toString())
        assertEquals(null, view<TimePicker>(activity, R.id.time_trip).textInputEditText.error)
        // Status codes 1 and 2 still list only the two fixture transfers: the refused submission
        // sent nothing.
        assertEquals(2, transfers("1,2").size)
    }

    @Test
    fun editingAConfirmedTransferMovesItBackToPendingAfterTheConfirmDialog() {
        val activity = openTransfers()
        app.click(activity, "Dinner in town")
        assertTrue(app.current(activity) is TransportDetailController)
        val texts = app.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Save", "Cancel Transfer", "Mercedes", "Vito", "34 HBT 101 (Black)")))
        // An existing transfer is opened without its terms and conditions.
        assertFalse(view<View>(activity, R.id.terms_and_conditions).isShown)
        pickTime(activity, 20, 30)
        app.click(activity, "Save")
        // Save does not send at once; it shows a confirmation dialog first, and only its positive
        // button goes on.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(confirm.isShowing)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        backToList(activity, "Successfully updated your trip")
        val edited = transfers("1").single { it.transferId == 2 }
        // Transfer 2 is now listed under status 1 with the new hour.
        assertEquals(1, edited.status)
        assertEquals(20, Calendar.getInstance().apply { time = edited.dateTimeStart!! }.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun cancellingAConfirmedTransferWarnsOfAndChargesTheVehicleFee() {
        val activity = openTransfers()
        val before = balance()
        app.click(activity, "Dinner in town")
        app.click(activity, "Cancel Transfer")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val warning = dialog.findViewById<TextView>(R.id.cancellation_warning)
        assertEquals(View.VISIBLE, warning.visibility)
        // The warning's text ends with the fee, ₺ 200.00, and the balance then drops by exactly
        // 200, within a Float tolerance of 0.001.
        assertTrue(warning.text.toString(), warning.text.endsWith("₺ 200.00"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        backToList(activity, "Your transfer has been cancelled")
        assertFalse(app.texts(activity).contains("Dinner in town"))
        assertEquals(before - 200f, balance(), 0.001f)
    }

    @Test
    fun cancellingAPendingTransferWithoutVehicleHasNoFee() {
        val activity = openTransfers()
        val before = balance()
        app.click(activity, "Airport pickup, IST arrivals")
        app.click(activity, "Cancel Transfer")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // With no vehicle the warning is GONE, and the balance is unchanged afterwards.
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.cancellation_warning).visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        backToList(activity, "Your transfer has been cancelled")
        assertFalse(app.texts(activity).contains("Airport pickup, IST arrivals"))
        assertEquals(before, balance(), 0.001f)
    }

    @Test
    fun aCompletedTransferOpensReadOnly() {
        val activity = openTransfers()
        // Tab 1 holds the completed transfers, which load after the tab is selected.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        app.waitFor("the charged transfers") { "Airport drop-off" in app.texts(activity) }
        app.click(activity, "Airport drop-off")
        assertTrue(app.current(activity) is TransportCompletedController)
        val texts = app.texts(activity)
        // The read-only view shows vehicle, plate, both times, the amount and both people.
        assertTrue(texts.toString(), texts.containsAll(listOf("Airport drop-off", "HBT-V101", "34 HBT 202", "14:00", "15:10", "52.00", "Ann Lee", "Deniz Kaya")))
    }

    @Test
    fun transferPushOpensTheListOnTheTabOfItsStatus() {
        app.signIn()
        app.close()
        // A tray notification's tap starts the launcher with the push data as string extras.
        val push = Intent(Intent.ACTION_MAIN).putExtra("FcmType", "6").putExtra("StatusId", "3").putExtra("PropertyID", "101")
        // The splash receives the push data and has to forward it to MainActivity in the intent it
        // starts.
        val splash = app.launch(SplashFragment::class.java, push)
        val next = app.started(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val activity = app.launch(MainActivity::class.java, next)
        app.waitFor("the transfer list") { app.current(activity) is TransportListController }
        app.settle()
        // StatusId 3 selects tab position 1, which lists the completed transfer and not the
        // confirmed one.
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        assertTrue(app.texts(activity).contains("Airport drop-off"))
        assertFalse(app.texts(activity).contains("Dinner in town"))
    }
}
