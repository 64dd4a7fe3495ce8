/*
 * Covers the owner's wallet opened from the Home menu: the balance and latest transactions, card
 * and wire top-ups, 3-D Secure approval, adding a card, history tabs, proof-of-payment upload and
 * gifts between two users. Small helpers work on the lateinit main activity, and waitFor wraps the
 * driver's timeout into an AssertionError that prints what was shown and the last toast.
 * Documents, picked images and the bank's 3-D Secure page are handled through Robolectric shadows:
 * the started activity queue, activity results, and a web view whose client is called directly.
 * TestServer is started and reset before every test, so each test starts from the fixture
 * balances.
 */
package net.garlevel.hbt_wallet.features

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView
import com.google.gson.Gson
import net.garlevel.hbt_wallet.features.home.HomeFragmentDirections
import net.garlevel.hbt_wallet.store
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.datepickerday.DatePickerMonthYear
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.net.URL
import java.util.Date

/** The wallet of a signed-in owner, from the Home menu's wallet entry: balance, top-ups, history, proof of payment, gifts. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1600dp")
class WalletTest {
    private val app = AppDriver()
    /**
     * Set by wallet() or sendGift() and replaced by homeBalance(); every helper below reads it, so
     * it must be set before any of them is called.
     */
    private lateinit var main: MainActivity

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    private fun texts() = app.texts(main)
    private fun tap(text: String) = app.tap(main, text)
    private fun <T : View> view(id: Int): T = main.findViewById(id)
    /**
     * Idles before the click and settles after it, so the view exists and the click's work has
     * run.
     */
    private fun click(id: Int) { app.idle(); view<View>(id).performClick(); app.settle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The wait is described by the joined strings, and succeeds only when all of them are shown at
     * once.
     */
    private fun waitShown(vararg shown: String) = waitFor(shown.joinToString()) { texts().containsAll(shown.toList()) }
    /**
     * app.waitFor signals a timeout with an IllegalStateException; this turns it into an
     * AssertionError carrying the screen's texts and the last toast.
     */
    private fun waitFor(what: String, condition: () -> Boolean): Unit = try { app.waitFor(what, condition) } catch (e: IllegalStateException) {
        throw AssertionError("${e.message}; shown: ${texts()}; toast: ${toast()}", e) }

    /** Signs [user] in and opens the wallet from the Home menu. */
    private fun wallet(user: String? = null) {
        main = app.signIn(user) as MainActivity
        tap("Top up my Wallet")
        waitShown("Latest Transactions", "Wire Transfer")
        app.settle()
    }

    /** The document the app opens for viewing (ACTION_VIEW on the app's file provider). */
    private fun viewedDocument(): Intent {
        var seen: Intent? = null
        // Each poll drains the started-activity queue until it is empty or a viewer intent is
        // found, so other started intents are taken and dropped.
        waitFor("a document to open") { seen = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; seen != null }
        assertTrue(seen!!.dataString!!.startsWith("content://net.garlevel.hbt_wallet.provider/"))
        return seen!!
    }

    /** Picks [file] in the image picker the screen has just opened. */
    private fun pick(file: File) {
        // Takes the pending started-for-result request; it has to be a GET_CONTENT pick, and the
        // file's URI is delivered back with RESULT_OK.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.settle()
    }

    /**
     * Writes a fixed twelve-byte content into the cache directory, replacing any earlier file of
     * that name.
     */
    private fun image(name: String) = File(main.cacheDir, name).apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13)) }

    /** Answers the 3-D Secure page the app shows, as its web view would: the issuer's page, then the return to the app. */
    private fun answer3DSecure(approve: Boolean) {
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web_view)
        // The page the web view last loaded is fetched over HTTP, so the test reads the same
        // markup the server sent.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        // The regex expects the link's id before its href; find()!! fails the test if the page has
        // no such link, and &amp; is unescaped so the URL can be requested.
        val link = Regex("""id="${if (approve) "approve" else "decline"}" href="([^"]+)"""").find(page)!!.groupValues[1].replace("&amp;", "&")
        // Requesting the answer link records the approval or decline on the server before the app
        // learns of it.
        URL(link).readText()
        web.loadUrl(link)
        // The client is read from the shadow's private webViewClient field and called with the
        // return link, as the web view would call it when loading that page.
        val client = ShadowWebView::class.java.getDeclaredField("webViewClient").apply { isAccessible = true }.get(shadowOf(web)) as WebViewClient
        // The String overload of shouldInterceptRequest is deprecated, hence the suppression.
        @Suppress("DEPRECATION") client.shouldInterceptRequest(web, link)
        app.settle()
    }

    /** Opens the slide-up payment selection and taps [card]. */
    private fun chooseCard(card: String) {
        // Opens the slide-up selection; the card's text has to be shown before it can be tapped.
        click(R.id.payment_type)
        waitFor("the payment selection") { card in texts() }
        tap(card)
    }

    @Test
    fun dashboardShowsTheBalanceTheTwoTopUpsAndTheLatestTransactions() {
        wallet()
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("₺ 12,840.50", "Debit / Credit Card", "Wire Transfer", "Transaction History")))
        assertTrue(shown.toString(), "Bank transfer, awaiting confirmation" in shown && "Dinner, The Harbour" in shown)
        // The older plain "Bank transfer" row is not among the latest transactions.
        assertFalse("only the latest five", "Bank transfer" in shown)
        assertFalse("every row has its date", "Date Unavailable" in shown)

        tap("Dinner, The Harbour")
        // A purchase with a receipt opens it as a PDF.
        assertEquals("application/pdf", viewedDocument().type)

        tap("Bank transfer, awaiting confirmation")
        waitShown("Amount to Transfer", "₺2,500.00")
    }

    @Test
    fun ownerTopsUpByCardAndSeesTheNewBalanceAndTransaction() {
        wallet()
        tap("Debit / Credit Card")
        waitShown("Note: Deposit by credit card will include a 2.5% handling fee")
        // The card preselected for funding is the first saved one.
        assertEquals("Credit Card - 4*** **** **** 1111", view<TextView>(R.id.card_name).text.toString())
        app.typeInto(main, "CVV", "123")
        app.typeInto(main, "Amount", "100")
        tap("FUND")
        // 12,840.50 plus 100 less the 2.5% fee of 2.50 gives 12,938.00.
        waitShown("₺ 12,938.00", "Latest Transactions")
        assertTrue(texts().toString(), texts().any { it.startsWith("Card deposit 4*** **** **** 1111") && "less handling fee" in it })
    }

    @Test
    fun aCardTheBankChecksTopsUpAfterThe3DSecurePage() {
        wallet()
        tap("Debit / Credit Card")
        waitShown("FUND")
        chooseCard("5*** **** **** 4444")
        assertEquals("Credit Card - 5*** **** **** 4444", view<TextView>(R.id.card_name).text.toString())
        app.typeInto(main, "CVV", "321")
        app.typeInto(main, "Amount", "200")
        tap("FUND")
        waitFor("the 3-D Secure page") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.web_view) != null }
        answer3DSecure(approve = true)
        assertEquals("Successfully deposited", toast())
        // 12,840.50 plus 200 less 5.00, the 2.5% fee, gives 13,035.50, reached only after the
        // approved 3-D Secure page.
        waitShown("₺ 13,035.50", "Latest Transactions")
    }

    @Test
    fun theCardTopUpNeedsCvvAndAmount() {
        wallet()
        tap("Debit / Credit Card")
        waitShown("FUND")
        tap("FUND")
        // Both the CVV and the amount show the required error, and the form stays on screen.
        waitFor("the errors") { texts().count { it == "This field is required" } == 2 }
        assertTrue(texts().contains("FUND"))

        app.typeInto(main, "CVV", "123")
        tap("FUND")
        // With the CVV filled, only the amount error remains.
        waitFor("the amount error") { texts().count { it == "This field is required" } == 1 }
        assertTrue("no deposit was sent", texts().contains("FUND"))
    }

    @Test
    fun ownerAddsACardThatThenShowsInThePaymentSelection() {
        wallet()
        tap("Debit / Credit Card")
        waitShown("FUND")
        click(R.id.payment_type)
        tap("Add a card")

        click(R.id.scan_card)
        val scan = shadowOf(main).nextStartedActivityForResult
        // A cancelled scan leaves the card number empty.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        assertEquals("", view<TextView>(R.id.card_number_value).text.toString())

        click(R.id.save_card)
        // Saving an empty card form marks the holder, number and CVV as required.
        for (id in listOf(R.id.account_holder_value, R.id.card_number_value, R.id.cvv_number_value))
            assertEquals("This field is required", view<TextView>(id).error)

        view<TextInputEditText>(R.id.account_holder_value).setText("Ann Lee")
        view<TextInputEditText>(R.id.card_number_value).setText("4242424242424242")
        view<DatePickerMonthYear>(R.id.date_picker).textInputEditText.requestFocus()
        app.settle()
        // Focusing the expiry field opens a month-year dialog; accepting it unchanged fills the
        // field with its default.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        assertTrue(view<DatePickerMonthYear>(R.id.date_picker).textInputEditText.text!!.isNotEmpty())
        view<TextInputEditText>(R.id.cvv_number_value).setText("123")
        click(R.id.save_card)
        waitFor("the 3-D Secure page") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.web_view) != null }
        answer3DSecure(approve = false)
        // A declined check leaves the form filled: saving again sends the card anew, and this time it is approved.
        val declined = ShadowDialog.getLatestDialog()
        click(R.id.save_card)
        // Compared by identity, so the dialog left by the declined check cannot satisfy the wait.
        waitFor("the 3-D Secure page again") { ShadowDialog.getLatestDialog().let { it !== declined && it?.findViewById<View>(R.id.web_view) != null } }
        answer3DSecure(approve = true)
        // The app sends the card encrypted, so the stand-in lists it without its number.
        waitFor("the new card") { "**** **** **** ****" in texts() }
        // Exactly one masked card is listed, the approved one.
        assertEquals("the declined card is not listed", 1, texts().count { it == "**** **** **** ****" })
        assertTrue(texts().containsAll(listOf("Select Credit Card", "4*** **** **** 1111", "Add a card")))
    }

    @Test
    fun ownerRecordsAWireTransferThatShowsAsPending() {
        wallet()
        tap("Wire Transfer")
        waitShown("Bank IBAN#", "TR00 0006 2000 0000 0012 3456 78")
        // The payment reference appears as a field value, not as plain text.
        assertTrue(app.fieldValues(main).contains("HBT101-LEE"))

        tap("FUND")
        waitShown("This field is required")
        // An amount that is not a plain number is refused like a missing one.
        app.typeInto(main, "Amount (₺ Turkish Lira)", "750,")
        tap("FUND")
        waitShown("This field is required")

        app.typeInto(main, "Amount (₺ Turkish Lira)", "750")
        tap("Tap to upload proof of payment")
        pick(image("receipt.png"))
        tap("FUND")
        // The deposit goes through only with an amount and a picked proof image.
        waitFor("the deposit") { toast() == "Successfully deposited" }
        waitShown("Latest Transactions")
        tap("Transaction History")
        waitShown("₺ 750.00")
        val row = texts().indexOf("₺ 750.00")
        // A history row reads as description, date, amount, then its View POP link, so the
        // neighbours of the amount are checked by index.
        assertEquals("Bank transfer, awaiting confirmation", texts()[row - 2])
        // The date is today's, formatted the way the app formats transaction dates.
        assertEquals(DateTimeFormatters.dateToString(Date(), DateTimeEnums.DATE_DATE), texts()[row - 1])
        assertEquals("View POP", texts()[row + 1])
    }

    @Test
    fun historyByTabAndATransactionsDocument() {
        wallet()
        tap("Transaction History")
        waitShown("All", "Bank Deposits", "Credit Card", "Bank transfer")
        view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Tab 1 lists bank deposits only, so the restaurant purchase leaves the list.
        waitFor("the bank deposits") { "Dinner, The Harbour" !in texts() }
        assertTrue(texts().containsAll(listOf("Bank transfer", "Bank transfer, awaiting confirmation")))
        assertFalse(texts().any { it.startsWith("Card deposit") })
        view<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        // Tab 2 lists card deposits only.
        waitFor("the card deposits") { "Bank transfer" !in texts() }
        assertTrue(texts().any { it.startsWith("Card deposit") })

        view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("the bank deposits") { "View POP" in texts() }
        tap("View POP")
        viewedDocument()
    }

    @Test
    fun ownerUploadsProofForAnEarlierTransferAndOpensIt() {
        wallet()
        tap("Transaction History")
        waitShown("Upload POP")
        tap("Upload POP")
        waitShown("Amount to Transfer", "₺2,500.00", "SUBMIT")
        tap("SUBMIT")
        // With no file picked, SUBMIT shows no toast and sends nothing.
        assertNull("nothing to send without a file", toast())

        tap("Tap to upload proof of payment")
        pick(image("proof.png"))
        tap("SUBMIT")
        waitFor("the upload") { toast() == "Successfully updated transaction" }
        waitShown("Transaction History", "All")
        // Once the proof is stored, the row no longer offers an upload.
        waitFor("the document") { "Upload POP" !in texts() }
        tap("Bank transfer, awaiting confirmation")
        // The uploaded proof opens as an image.
        assertTrue(viewedDocument().type!!.startsWith("image/"))
    }

    /**
     * Opens Send a Gift from Home as [user] (nothing in the app's menus does: the home graph's
     * action_home_to_card_fund_a_friend, as the code would call it), picks [person] and sends [amount].
     */
    private fun sendGift(user: String?, person: String, amount: String) {
        main = app.signIn(user) as MainActivity
        // The navigation argument is the profile as JSON, so the profile has to be loaded first.
        waitFor("the profile") { store.state.userState?.userLiveData?.value != null }
        app.navController(main).navigate(HomeFragmentDirections.actionHomeToCardFundAFriend(Gson().toJson(store.state.userState!!.userLiveData.value)))
        app.settle()
        waitFor("the people") { main.findViewById<View?>(R.id.user_picker) != null }
        app.settle()
        // Focusing this field opens the people dialog.
        view<View>(R.id.component_base_edit_date_time_text_input_edit_text).requestFocus()
        app.settle()
        val choice = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.list_holder)
        (0 until choice.childCount).map { choice.getChildAt(it).findViewById<CheckBox>(R.id.category_select) }.first { it.text == person }.performClick()
        app.settle()
        view<TextInputEditText>(R.id.payment_amount).setText(amount)
        // The amount is sent with the fund button; the note or the refusal follows.
        click(R.id.fund_btn)
    }

    /** The Home balance of [user], signed in afresh (preferences cleared as the logout does). */
    private fun homeBalance(user: String?): String {
        app.close()
        // Clearing the preferences file, as logging out does, makes the next signIn start afresh
        // for another user.
        main.getSharedPreferences("watersports.preferences.standard", 0).edit().clear().commit()
        main = app.signIn(user) as MainActivity
        waitFor("the balance") { texts().any { it.startsWith("₺ ") } }
        // The first text starting with the currency sign is taken as the Home balance.
        return texts().first { it.startsWith("₺ ") }
    }

    @Test
    fun aGiftFromTheWalletMovesBothBalances() {
        sendGift("ben.ward", "Ann Lee", "100")
        waitFor("the note") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.result_title) != null }
        val note = ShadowDialog.getLatestDialog()
        // The note's title has to sit at or below the toolbar's bottom edge, not behind the bar.
        assertTrue("the note sits below the bar", note.findViewById<View>(R.id.result_title).top >= note.findViewById<View>(R.id.toolbar).bottom)
        // The sender's balance ends at ₺ 700.00, 100 lower, and the receiver's at 12,840.50 plus
        // 100, ₺ 12,940.50.
        assertEquals("₺ 700.00", homeBalance("ben.ward"))
        assertEquals("₺ 12,940.50", homeBalance(null))
    }

    @Test
    fun aGiftByCardAndARefusedGift() {
        sendGift(null, "Ben Ward", "0")
        // An amount of zero is refused with a toast and nothing is sent.
        waitFor("the refusal") { toast() == "Enter an amount above zero" }
        view<TextInputEditText>(R.id.payment_amount).setText("40")
        click(R.id.fund_btn)
        waitFor("the note") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.result_title) != null }
        // The card-paid gift leaves the sender's wallet balance at ₺ 12,840.50; the receiver ends
        // at ₺ 839.00, which is 800 plus 40 less 2.5% of 40.
        assertEquals("₺ 12,840.50", homeBalance(null))
        assertEquals("₺ 839.00", homeBalance("ben.ward"))
    }
}
