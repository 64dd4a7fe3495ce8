/*
 * Drives the admin app end to end under Robolectric against the test server: the home shell,
 * messaging, meter readings, transfers, push intents, profile editing and logout. Each test signs
 * in as the seed admin, acts through visible texts and view ids the way a user would, and then
 * checks both the screen and the server's data. That data is fetched again through the app's own
 * API clients. Helpers find views by text, answer pickers and dialogs, and read readings back from
 * the server, so the assertions compare against live values rather than fixed numbers.
 */
package net.garlevel.hbt_wallet.features

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import net.garlevel.hbt_wallet.features.messaging.detail.MessageDetailFragment
import net.garlevel.hbt_wallet.features.messaging.compose.ComposeMessageFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.admin.features.dashboard.AdminHomeFragment
import net.garlevel.hbt_wallet.admin.features.messages.AdminMessagesFragment
import net.garlevel.hbt_wallet.admin.features.messages.list.AdminMessageUserList
import net.garlevel.hbt_wallet.admin.features.profile.ProfileAdminFragment
import net.garlevel.hbt_wallet.admin.features.profile.profileedit.ProfileAdminEditFragment
import net.garlevel.hbt_wallet.admin.features.transport.TransportController
import net.garlevel.hbt_wallet.admin.features.transport.detail.TransportDetailForm
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionform.AdminUtilityForm
import net.garlevel.hbt_wallet.admin.features.utilities.detail.transactionlist.AdminUtilityList
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.components.cardmenuitem.CardMenuItem
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerDay
import net.garlevel.hbt_wallet.features.authentication.LoginActivity
import net.garlevel.hbt_wallet.features.splash.SplashFragment
import net.garlevel.hbt_wallet.helpers.URLHelper
import net.garlevel.hbt_wallet.rest.file.FileDownloadService
import net.garlevel.hbt_wallet.rest.transport.TransportApiClient
import net.garlevel.hbt_wallet.rest.utilities.UtilitiesApiClient
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/** The admin app, through MainActivityAdmin as the seed admin's sign-in (deniz.kaya) leaves it. */
@RunWith(AndroidJUnit4::class)
class AdminTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own driver, which is
     * closed after the test.
     */
    private val app = AppDriver()

    @Before
    fun server() {
        // Runs before every test. The tests below create, edit and delete readings, transfers and
        // profile data, and they count or compare that data, so each one relies on starting from
        // the server's seed state.
        TestServer.start()
        TestServer.reset()
    }

    @After
    fun close() = app.close()

    /**
     * The cast fails the test at once if the admin's sign-in ends on any activity other than
     * MainActivityAdmin.
     */
    private fun signIn() = app.signIn("deniz.kaya") as MainActivityAdmin

    /**
     * Depth-first search for a TextView whose whole text equals the given text. The first match in
     * child order wins.
     */
    private fun viewWithText(root: View, text: String): View? = when {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole and its rows are never matched.
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Types [query] into the toolbar's search action, as the user does. */
    private fun search(activity: Activity, query: String) {
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        // Expanding the action first matches what the user does. setQuery with submit set to false
        // sends only a text change, so the filtering under test must react to typing alone.
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, false)
        app.settle()
    }

    @Test
    fun adminShellShowsTheTabsOfItsFlagsAndTheHomeCards() {
        val activity = signIn()
        // The condition needs both the fragment and a text on it, so the checks below never run
        // against a screen that is still empty.
        app.waitFor("the admin home") { app.current(activity) is AdminHomeFragment && "Messages" in app.texts(activity) }
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_nav).menu
        // This admin's flags must make all four bottom tabs visible, in the order home, utilities,
        // messages, profile.
        assertEquals(listOf(true, true, true, true),
            listOf(R.id.admin_home, R.id.admin_utilities, R.id.admin_messages, R.id.admin_profile).map { menu.findItem(it).isVisible })
        val texts = app.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Home", "Messages", "Utilities", "Transport")))
        val messages = activity.findViewById<CardMenuItem>(R.id.messages)
        assertTrue(texts.toString(), "You have new messages" in texts)
        // The Messages card must carry a count above zero together with its "You have new
        // messages" text.
        assertTrue(messages.showHideNotification > 0)

        // The network dialog: shown while the network is lost, closed when it is back.
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // Every registered network callback is told that the network is lost, as the system would
        // tell it. The dialog must then show, with the no-network text as its only text.
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        app.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && app.texts(dialog.window!!.decorView).single().startsWith("No network connection."))
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        app.idle()
        // The same dialog object must stop showing once the network is reported as available
        // again.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun adminMessagesListsGroupsWithSearchAndAGroupsUsers() {
        val activity = signIn()
        app.waitFor("the admin home") { "Messages" in app.texts(activity) }
        app.click(activity, "Messages")
        app.waitFor("the groups") { app.current(activity) is AdminMessagesFragment && app.texts(activity).size > 6 }
        assertTrue(app.texts(activity).containsAll(listOf("Concierge – Transfers", "Accounts – Billing", "Villa Services – Maintenance")))
        // The query is lowercase while the group title is capitalised, so the filtering must
        // ignore case.
        search(activity, "billing")
        app.waitFor("the filtered groups") { "Concierge – Transfers" !in app.texts(activity) }
        assertTrue("Accounts – Billing" in app.texts(activity))
        app.click(activity, "Accounts – Billing")
        app.waitFor("the group's users") { app.current(activity) is AdminMessageUserList }
        assertTrue(app.texts(activity).containsAll(listOf("Villa Azure – Ann Lee", "Could you resend last month's utilities invoice?", "1", "New Message")))
        // The user list must already be filtered when search returns, because no wait follows this
        // query.
        search(activity, "olive")
        assertTrue("Villa Azure – Ann Lee" !in app.texts(activity))
    }

    /**
     * Types the text, then taps the send container. The idle between the two lets the text change
     * be handled before the click.
     */
    private fun send(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.chat_message).setText(text)
        app.idle()
        activity.findViewById<View>(R.id.snd_container).performClick()
        app.waitFor("the message \"$text\"") { text in app.texts(activity) }
    }

    @Test
    fun adminAnswersAThreadAndStartsANewMessage() {
        val activity = signIn()
        app.waitFor("the admin home") { "Messages" in app.texts(activity) }
        app.click(activity, "Messages")
        app.waitFor("the groups") { "Accounts – Billing" in app.texts(activity) }
        app.click(activity, "Accounts – Billing")
        app.waitFor("the group's users") { "Villa Azure – Ann Lee" in app.texts(activity) }
        app.click(activity, "Villa Azure – Ann Lee")
        app.waitFor("the thread") { app.current(activity) is MessageDetailFragment && "Could you resend last month's utilities invoice?" in app.texts(activity) }
        send(activity, "Sent again, see your e-mail.")
        // The thread as the server lists it again holds the answer.
        activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.click(activity, "Villa Azure – Ann Lee")
        app.waitFor("the thread again") { app.current(activity) is MessageDetailFragment && "Sent again, see your e-mail." in app.texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        // Contact rows read person first and then property, the reverse of the user-list rows, so
        // the text clicked differs between the two screens.
        app.click(activity, "New Message")
        app.waitFor("the contacts") { app.current(activity) is ComposeMessageFragment && "Ann Lee – Villa Azure" in app.texts(activity) }
        app.click(activity, "Ann Lee – Villa Azure")
        // Picking a contact opens a thread screen directly, so the same send helper works on a
        // brand-new thread.
        app.waitFor("the new thread") { app.current(activity) is MessageDetailFragment }
        send(activity, "A new message from the office.")
    }

    /** The row of [header] in the readings list (its header view holds the add button and the readings). */
    private fun group(activity: Activity, header: String): View {
        // Climbs from the header's text view through its parents until one contains a view with id
        // recycler; that ancestor is the group row. If the header is not on screen, the test fails
        // and lists the texts that are shown.
        var v = viewWithText(activity.window.decorView, header) ?: error("no group $header; shown: ${app.texts(activity)}")
        while (v.findViewById<View>(R.id.recycler) == null) v = v.parent as View
        return v
    }

    private fun tapView(v: View) {
        app.idle()
        v.performClick()
        app.settle()
    }

    /** Answers the image picker the screen started with a picked photo. */
    private fun pickPhoto(activity: Activity, name: String): File {
        // Writes a small file of fixed bytes to the cache directory. Those bytes are later
        // compared with what the server stores for the upload.
        val photo = File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)) }
        // Takes the picker intent the screen started, requires its action to be GET_CONTENT, and
        // answers it with RESULT_OK and the file's Uri.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.settle()
        return photo
    }

    private fun openReadings(activity: MainActivityAdmin) {
        app.waitFor("the admin home") { "Utilities" in app.texts(activity) }
        app.click(activity, "Utilities")
        // The screen counts as loaded only once the first property's code and at least one "Meter
        // Reading" row are both shown.
        app.waitFor("the readings") { app.current(activity) is AdminUtilityList && "HBT-V101" in app.texts(activity) && app.texts(activity).any { it.startsWith("Meter Reading") } }
    }

    /**
     * Searches only inside the current fragment's view, so ids reused elsewhere in the activity
     * are never matched. Each !! fails the test if the fragment or the view is missing.
     */
    private fun <T : View> view(activity: Activity, id: Int): T = app.current(activity)!!.requireView().findViewById<T>(id)!!

    private fun readings(activity: Activity, header: String) =
        app.texts(group(activity, header)).filter { it.startsWith("Meter Reading") }

    /**
     * Reads department 101's whole history over a range wide enough to hold every reading, through
     * the app's own API client, which makes the server the reference.
     */
    private fun serverReadings() = runBlocking {
        WatersportsApi().getClient()!!.create(UtilitiesApiClient::class.java)
            .getTransactionHistoryByDepartment(101, "2000-01-01T00:00:00", "2100-01-01T00:00:00").body()!!
    }

    /**
     * Downloads a stored document by its UUID from the base URL. execute() runs the call
     * synchronously, so the bytes are ready for comparison when it returns.
     */
    private fun document(id: String) = WatersportsApi.clientForURL(URLHelper.getBase()).create(FileDownloadService::class.java)
        .downloadFileWithDocumentId(UUID.fromString(id)).execute().body()!!.bytes()

    @Test
    fun meterReadingsPerPropertyAddAndDeleteWithItsPhoto() {
        val activity = signIn()
        openReadings(activity)
        // The readings list for the first property must hold four adapter items.
        assertEquals(4, view<RecyclerView>(activity, R.id.recycler).adapter!!.itemCount)
        val before = readings(activity, "Domestic Water")
        // The last row shown must match the server's newest rate-type-0 reading, with the Float
        // value printed as it converts to text.
        assertEquals("Meter Reading ${latestDomesticWater().reading}", before.last())
        // Switching property: the arrows, and the SKU's list.
        tapView(activity.findViewById(R.id.right_btn))
        app.waitFor("the next property") { "HBT-A102" in app.texts(activity) }
        app.click(activity, "HBT-A102")
        app.click(activity, "HBT-V101 - Villa Azure")
        app.waitFor("the first property again") { "HBT-V101" in app.texts(activity) && readings(activity, "Domestic Water") == before }

        tapView(group(activity, "Domestic Water").findViewById(R.id.add_new_btn))
        app.waitFor("the reading form") { app.current(activity) is AdminUtilityForm }
        assertTrue("Add Domestic Water" in app.texts(activity))
        // The date and the reading are set directly on the views, without their pickers; the date
        // bounds are checked in the next test.
        view<DatePickerDay>(activity, R.id.date_of_reading).value = Date()
        view<TextView>(activity, R.id.meter_reading_value).text = "99999"
        tapView(view(activity, R.id.upload_component))
        val photo = pickPhoto(activity, "meter.png")
        assertTrue(view<View>(activity, R.id.uploaded_component).isShown)
        app.click(activity, "Add")
        app.waitFor("the entry") { ShadowToast.getTextOfLatestToast() == "Entry Created" && app.current(activity) is AdminUtilityList }
        // A float reading of 99999 shows as "Meter Reading 99999.0", and it must be the newest
        // row.
        app.waitFor("the new reading") { readings(activity, "Domestic Water").lastOrNull() == "Meter Reading 99999.0" }
        assertEquals(before.size + 1, readings(activity, "Domestic Water").size)
        // single fails unless exactly one server reading has this value, and the document it names
        // must hold the picked file's bytes unchanged.
        val added = serverReadings().single { it.reading == 99999f }
        assertTrue(document(added.documentId!!).contentEquals(photo.readBytes()))

        app.click(activity, "Delete")
        // Delete asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitFor("the deletion") { ShadowToast.getTextOfLatestToast() == "Successfully Deleted" }
        // After the deletion, the rows must equal the starting list exactly, order included.
        app.waitFor("the list without it") { readings(activity, "Domestic Water") == before }
    }

    /**
     * Rate type 0 readings are the ones this test compares with the Domestic Water group. maxBy on
     * datePayment picks the newest and throws when there are none.
     */
    private fun latestDomesticWater() = serverReadings().filter { it.rateType == 0 }.maxBy { it.datePayment!! }

    /**
     * Returns the next calendar day in the default time zone. For example, a reading on the 14th
     * gives the 15th, and the last day of a year rolls into the next year.
     */
    private fun dayAfter(date: Date) = Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, 1) }

    /**
     * Two values count as the same day when year and day of year are equal, so the time of day in
     * the millis is ignored.
     */
    private fun sameDay(a: Calendar, millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }.let {
        it.get(Calendar.YEAR) == a.get(Calendar.YEAR) && it.get(Calendar.DAY_OF_YEAR) == a.get(Calendar.DAY_OF_YEAR)
    }

    /** The date dialog's first selectable day. */
    private fun minDateOfReading(activity: Activity): Long {
        // Focusing the date field opens its DatePickerDialog. The minimum date is read, and the
        // dialog is then cancelled so the form is left as it was.
        view<DatePickerDay>(activity, R.id.date_of_reading).textInputEditText.requestFocus()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        return dialog.datePicker.minDate.also { dialog.cancel(); app.idle() }
    }

    @Test
    fun readingFormWantsADateAfterTheLastReadingAndAPhotoWhenAdding() {
        val activity = signIn()
        openReadings(activity)
        val last = latestDomesticWater()
        val count = serverReadings().size
        tapView(group(activity, "Domestic Water").findViewById(R.id.add_new_btn))
        app.waitFor("the reading form") { app.current(activity) is AdminUtilityForm && view<TextView>(activity, R.id.submit_btn).text == "Add" }
        app.settle()
        // When adding, the first selectable day is the day after the newest reading, so a new
        // reading can't be dated on or before it.
        assertTrue(sameDay(dayAfter(last.datePayment!!), minDateOfReading(activity)))
        app.click(activity, "Add")
        // An empty form is refused with a toast, and the reading field shows its required error.
        assertEquals("Please fill in all required fields", ShadowToast.getTextOfLatestToast())
        assertEquals("This field is required", view<TextInputLayout>(activity, R.id.meter_reading).error)
        // Date and reading given, the photo still missing.
        view<DatePickerDay>(activity, R.id.date_of_reading).value = Date()
        view<TextView>(activity, R.id.meter_reading_value).text = "5000"
        // Clears the toast record so the next assertion sees a toast raised by this second tap,
        // not the one left from the first.
        ShadowToast.reset()
        app.click(activity, "Add")
        assertEquals("Please fill in all required fields", ShadowToast.getTextOfLatestToast())
        assertTrue(app.current(activity) is AdminUtilityForm)
        // The server count is unchanged, so nothing was sent while the photo was missing.
        assertEquals(count, serverReadings().size)
    }

    @Test
    fun editingTheLatestReadingPrefillsItAndSavesTheChange() {
        val activity = signIn()
        openReadings(activity)
        val all = serverReadings().filter { it.rateType == 0 }.sortedBy { it.datePayment }
        // takeLast(2) in date order gives the reading before the newest and then the newest. The
        // Edit button must open the newest one.
        val (secondLast, last) = all.takeLast(2)
        app.click(activity, "Edit")
        // A non-empty reading field shows that the prefill has arrived. The value shown is the
        // float reading cut to a whole number.
        app.waitFor("the prefilled form") { app.current(activity) is AdminUtilityForm && view<TextView>(activity, R.id.meter_reading_value).text.isNotEmpty() }
        assertTrue("Edit Domestic Water" in app.texts(activity))
        assertEquals("Update", view<TextView>(activity, R.id.submit_btn).text)
        assertEquals(last.reading!!.toInt().toString(), view<TextView>(activity, R.id.meter_reading_value).text.toString())
        // When editing, the lower date bound comes from the reading before the edited one, so the
        // edited reading may keep its own date.
        assertTrue(sameDay(dayAfter(secondLast.datePayment!!), minDateOfReading(activity)))
        // The reading typed before the photo is picked stays.
        view<TextView>(activity, R.id.meter_reading_value).text = "${last.reading!!.toInt() + 7}"
        tapView(view(activity, R.id.upload_component))
        pickPhoto(activity, "meter2.png")
        app.click(activity, "Update")
        app.waitFor("the update") { ShadowToast.getTextOfLatestToast() == "Entry Updated" && app.current(activity) is AdminUtilityList }
        val updated = serverReadings().single { it.transactionId == last.transactionId }
        // The same transaction on the server now holds the old value plus 7.
        assertEquals(last.reading!! + 7f, updated.reading!!, 0.001f)
        // The count of rate-type-0 readings is unchanged, so the update replaced the reading
        // instead of adding one.
        assertEquals(all.size, serverReadings().count { it.rateType == 0 })
    }

    /**
     * Fetches transfers of one status through the app's own client. As the tests below use it,
     * status 1 lists pending transfers, 2 confirmed ones and 3 completed ones.
     */
    private fun transfers(status: Int) =
        WatersportsApi().getClient()!!.create(TransportApiClient::class.java).getTrasportListByStatus(status).execute().body()!!

    private fun openTransfers(activity: MainActivityAdmin) {
        app.waitFor("the admin home") { "Transport" in app.texts(activity) }
        app.click(activity, "Transport")
        // The pending list opens first and must show a seeded pending transfer before the test
        // goes on.
        app.waitFor("the pending transfers") { app.current(activity) is TransportController && "Villa Azure - Airport pickup, IST arrivals" in app.texts(activity) }
    }

    /**
     * The text view inside the labelled input holder with the given id.
     */
    private fun input(activity: Activity, id: Int) = view<View>(activity, id).findViewById<TextView>(R.id.text_input_holder_value)

    /** Focuses the picker field [id] (date, time, villa, vehicle, passengers), which opens its dialog. */
    private fun focus(activity: Activity, id: Int, field: Int) {
        // Focusing the field opens its picker dialog or list. Settling afterwards lets that dialog
        // or list appear before the caller reads it.
        view<View>(activity, id).findViewById<View>(field).requestFocus()
        app.settle()
    }

    private fun pickDate(activity: Activity, id: Int, cal: Calendar) {
        focus(activity, id, R.id.component_base_edit_date_time_text_input_edit_text)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months are 0-based, which is what DatePickerDialog expects, so the month passes
        // straight through.
        dialog.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    private fun pickTime(activity: Activity, id: Int, hour: Int, minute: Int) {
        focus(activity, id, R.id.component_base_edit_date_time_text_input_edit_text)
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The hour is given in 24-hour form; for example, 21 and 30 mean half past nine in the
        // evening.
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    @Test
    fun transfersAreBookedAndConfirmedWithAVehicle() {
        val activity = signIn()
        openTransfers(activity)
        assertTrue("Pending Transfers" in app.texts(activity))
        app.click(activity, "New Transfer")
        app.waitFor("the transfer form") { app.current(activity) is TransportDetailForm }
        // The time field shows its label.
        assertEquals("Start Time", view<View>(activity, R.id.time_trip_start).findViewById<TextInputLayout>(R.id.component_base_edit_date_time_text_input_layout).hint)
        // Saving the empty form is refused with a toast and a required error on the description.
        app.click(activity, "Save")
        assertEquals("Please fill out all required fields", ShadowToast.getTextOfLatestToast())
        assertEquals("This field is required", view<TextInputLayout>(activity, R.id.description_value).error)
        input(activity, R.id.description_value).text = "Golf club"
        focus(activity, R.id.property, R.id.input_value)
        app.click(activity, "HBT-V103 - Villa Olive")
        // Two days from today keeps the start date after today whenever the test runs.
        pickDate(activity, R.id.date_trip_start, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) })
        pickTime(activity, R.id.time_trip_start, 8, 15)
        app.click(activity, "Save")
        app.waitFor("the booking") { ShadowToast.getTextOfLatestToast() == "Successfully Booked Trip" && app.current(activity) is TransportController }
        // List rows read as the property name, a dash, then the description.
        app.waitFor("the new pending transfer") { "Villa Olive - Golf club" in app.texts(activity) }

        app.click(activity, "Villa Olive - Golf club")
        app.waitFor("the pending form") { app.current(activity) is TransportDetailForm && "Cancel Transfer" in app.texts(activity) }
        // Saving the pending transfer is refused until a vehicle is picked; once one is picked,
        // the save confirms the transfer.
        app.click(activity, "Save")
        assertEquals("Please fill out all required fields", ShadowToast.getTextOfLatestToast())
        focus(activity, R.id.vehicle, R.id.input_value)
        app.click(activity, "34 HBT 202")
        app.click(activity, "Save")
        app.waitFor("the confirmation") { ShadowToast.getTextOfLatestToast() == "Successfully Saved Trip" && app.current(activity) is TransportController }
        // On the server, the confirmed list holds the new transfer with the chosen registration
        // number.
        assertEquals("34 HBT 202", transfers(2).single { it.description == "Golf club" }.vehicle?.registrationNumber)
        // Tab 1 lists the confirmed transfers. Its texts include registration numbers, which the
        // next waits rely on.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        app.waitFor("the confirmed transfers") { "34 HBT 101" in app.texts(activity) }
        assertTrue("Villa Azure - Dinner in town" in app.texts(activity))
        // The screen holds one group: the user scrolls to the next.
        view<RecyclerView>(activity, R.id.recycler).scrollToPosition(1)
        app.settle()
        assertTrue(app.texts(activity).containsAll(listOf("34 HBT 202", "Villa Olive - Golf club")))
    }

    /** The bottom sheet or dialog on top. */
    private fun top() = ShadowDialog.getShownDialogs().last { it.isShowing }

    @Test
    fun aConfirmedTransferIsCompletedWithOdometersAndANewPassengerWithHisPassportPhoto() {
        val activity = signIn()
        openTransfers(activity)
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        app.waitFor("the confirmed transfers") { "Villa Azure - Dinner in town" in app.texts(activity) }
        app.click(activity, "Villa Azure - Dinner in town")
        app.waitFor("the confirmed form") { app.current(activity) is TransportDetailForm && "Tom Lee" in app.texts(activity) }

        focus(activity, R.id.passenger_list, R.id.input_value)
        // The passenger picker opens as a dialog on top, starting with the trip's one passenger
        // selected.
        app.waitFor("the passenger list") { "1 Passengers Selected" in app.texts(top().window!!.decorView) }
        app.click(activity, "Add Passenger")
        app.waitFor("the add-passenger sheet") { top().findViewById<View>(R.id.forename_value) != null }
        // The sheet is kept in a variable because top() returns a different dialog once a picker
        // opens over it.
        val sheet = top()
        // A passenger without names is refused, and the sheet says so.
        app.click(activity, "Save Passenger")
        app.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Unable to save passenger at this time" }
        sheet.findViewById<View>(R.id.forename_value).findViewById<TextView>(R.id.text_input_holder_value).text = "Ayla"
        sheet.findViewById<View>(R.id.surname_value).findViewById<TextView>(R.id.text_input_holder_value).text = "Demir"
        sheet.findViewById<View>(R.id.passport_value).findViewById<TextView>(R.id.text_input_holder_value).text = "U1234567"
        // Property, gender and nationality are pickers opened by focusing their fields, and each
        // is answered by clicking the option's text.
        sheet.findViewById<View>(R.id.property).findViewById<View>(R.id.input_value).requestFocus()
        app.settle()
        app.click(activity, "HBT-V101 - Villa Azure")
        sheet.findViewById<View>(R.id.gender_picker).findViewById<View>(R.id.component_base_edit_date_time_text_input_edit_text).requestFocus()
        app.settle()
        app.click(activity, "Female")
        sheet.findViewById<View>(R.id.nationality_picker).findViewById<View>(R.id.component_base_edit_date_time_text_input_edit_text).requestFocus()
        app.settle()
        app.click(activity, "Turkish")
        tapView(sheet.findViewById(R.id.upload_component))
        val photo = pickPhoto(activity, "passport.png")
        assertTrue(sheet.findViewById<View>(R.id.uploaded_component).isShown)
        app.click(activity, "Save Passenger")
        // The sheet must close, and the new passenger must appear in the list dialog, which is
        // again the topmost dialog.
        app.waitFor("the new passenger in the list") { !sheet.isShowing && viewWithText(top().window!!.decorView, "Ayla Demir") != null }
        app.click(activity, "Ayla Demir")
        // The new passenger starts unselected; clicking it raises the selection count from one to
        // two.
        assertTrue("2 Passengers Selected" in app.texts(top().window!!.decorView))
        app.click(activity, "Done")
        // Done fills the field with the selected names, joined by a comma and a space.
        assertEquals("Tom Lee, Ayla Demir", view<View>(activity, R.id.passenger_list).findViewById<TextView>(R.id.input_value).text.toString())

        pickTime(activity, R.id.time_trip_end, 21, 30)
        input(activity, R.id.start_odometer_value).text = "1000"
        // The distance shows as the completed view shows it, with two decimals.
        input(activity, R.id.end_odometer_value).text = "1031.4"
        // The distance is end minus start odometer with two decimals: 1031.4 minus 1000 gives
        // 31.40.
        assertEquals("31.40", input(activity, R.id.kilometers_value).text.toString())
        app.click(activity, "Save")
        app.waitFor("the completion") { ShadowToast.getTextOfLatestToast() == "Successfully Saved Trip" && app.current(activity) is TransportController }
        val done = transfers(3).single { it.description == "Dinner in town" }
        assertEquals(31.4f, done.totalKilometres!!, 0.001f)
        val ayla = done.passengers!!.single { it.firstName == "Ayla" }
        // The existing passenger comes before the one added in the sheet.
        assertEquals(listOf("Tom", "Ayla"), done.passengers!!.map { it.firstName })
        // These are the ids the test expects for the picked villa, gender and nationality,
        // together with the typed passport number.
        assertEquals(listOf(101, 1, 11, "U1234567"), listOf(ayla.propertyId, ayla.genderId, ayla.nationalityId, ayla.passportNumber))
        // The passport upload is stored as a document whose bytes equal the picked file.
        assertTrue(document(ayla.passportIdUpload!!).contentEquals(photo.readBytes()))
    }

    @Test
    fun aPendingTransferIsCancelled() {
        val activity = signIn()
        openTransfers(activity)
        app.click(activity, "Villa Olive - Marina shuttle")
        app.waitFor("the pending form") { app.current(activity) is TransportDetailForm && "Cancel Transfer" in app.texts(activity) }
        app.click(activity, "Cancel Transfer")
        // Cancelling asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitFor("the cancellation") { ShadowToast.getTextOfLatestToast() == "Successfully cancelled trip" && app.current(activity) is TransportController }
        // The cancelled row must go while the other pending rows stay.
        app.waitFor("the list without it") { "Villa Olive - Marina shuttle" !in app.texts(activity) && "Villa Azure - Airport pickup, IST arrivals" in app.texts(activity) }
        // The server's pending list no longer holds the cancelled transfer.
        assertTrue(transfers(1).none { it.description == "Marina shuttle" })
    }

    @Test
    fun transferPushOpensTheAdminTransfersOnTheTabOfItsStatus() {
        // Signs in once and then closes, so that the splash launched with the push can route
        // straight to MainActivityAdmin, which the assertion checks.
        app.signIn("deniz.kaya")
        app.close()
        // Push data arrives as string extras on the launch intent. With these values, the splash
        // must start MainActivityAdmin and open the transfers.
        val push = Intent(Intent.ACTION_MAIN).putExtra("FcmType", "6").putExtra("StatusId", "2").putExtra("PropertyID", "-1")
        val splash = app.launch(SplashFragment::class.java, push)
        val next = app.started(splash)
        assertEquals(MainActivityAdmin::class.java.name, next.component!!.className)
        val activity = app.launch(MainActivityAdmin::class.java, next)
        app.waitFor("the transfers") { app.current(activity) is TransportController && "Villa Azure - Dinner in town" in app.texts(activity) }
        // StatusId 2 must open the transfers with tab 1 selected.
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
    }

    @Test
    fun messagePushOpensTheThreadFromTheAdminHome() {
        app.signIn("deniz.kaya")
        app.close()
        val push = Intent(Intent.ACTION_MAIN).putExtra("FcmType", "2").putExtra("PropertyID", "101").putExtra("MessageId", "5")
            .putExtra("ObjectType", "1").putExtra("ObjectId", "101").putExtra("ReceiveUserId", "").putExtra("SendUserId", "6a1f3c2e-8b4d-4e1a-9c21-3d5e7f901a01")
            .putExtra("Title", "Billing").putExtra("DepartmentId", "21")
        // The activity the splash started is launched with that exact intent, so the push extras
        // reach MainActivityAdmin.
        val activity = app.launch(MainActivityAdmin::class.java, app.started(app.launch(SplashFragment::class.java, push)))
        // With these extras, the admin app must end on the thread's detail screen, showing the
        // thread's first message.
        app.waitFor("the thread") { app.current(activity) is MessageDetailFragment && "Could you resend last month's utilities invoice?" in app.texts(activity) }
    }

    @Test
    fun theProfileTabShowsTheAdminAndItsEditScreenSaves() {
        val activity = signIn()
        app.waitFor("the admin home") { "Profile" in app.texts(activity) }
        // The profile tab is opened through the activity's own navigateToItem instead of a tap on
        // the bottom bar.
        activity.navigateToItem(R.id.admin_profile)
        app.waitFor("the profile") { app.current(activity) is ProfileAdminFragment && "Deniz Kaya" in app.texts(activity) }
        assertTrue(app.texts(activity).containsAll(listOf("deniz.kaya@hbt.example", "+90 252 000 0109")))
        app.click(activity, "Edit Profile")
        app.waitFor("the edit screen") { app.current(activity) is ProfileAdminEditFragment }
        assertEquals("Deniz", view<TextView>(activity, R.id.first_name_value).text.toString())
        // A refused save gives the SAVE button back for the next tap.
        view<TextView>(activity, R.id.first_name_value).text = ""
        app.click(activity, "SAVE")
        app.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "First name is required" }
        view<TextView>(activity, R.id.first_name_value).text = "Deniz"
        view<TextView>(activity, R.id.phone_number_value).text = "+90 252 000 0199"
        app.click(activity, "SAVE")
        // After the save, the app must return to the profile screen with a success toast, and the
        // new phone number must be shown there.
        app.waitFor("the save") { ShadowToast.getTextOfLatestToast() == "Successfully saved changes" && app.current(activity) is ProfileAdminFragment }
        app.waitFor("the new number") { "+90 252 000 0199" in app.texts(activity) }
    }

    @Test
    fun logOutRemovesThePushTokenClearsTheSessionAndOpensTheLogin() {
        val activity = signIn()
        app.waitFor("the admin home") { "Log out" in app.texts(activity) }
        // A push token is set first so the test can see logout clear it.
        WatersportsApplication.prefs.fcmToken = "push-token-of-this-phone"
        app.click(activity, "Log out")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming logout starts LoginActivity, and afterwards both the session token and the
        // push token are null.
        assertEquals(LoginActivity::class.java.name, app.started(activity).component!!.className)
        assertEquals(null, WatersportsApplication.prefs.token)
        assertEquals(null, WatersportsApplication.prefs.fcmToken)
    }
}
