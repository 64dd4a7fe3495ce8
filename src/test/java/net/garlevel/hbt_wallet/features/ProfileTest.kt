/*
 * Drives the Profile tab through AppDriver and the test server: profile editing, linked persons,
 * billing and payment cards, settings, contact, policy pages and logout. Assertions read both the
 * screen texts and the shared store's user state. Because the store outlives a single test,
 * profileTab() waits for a newly delivered user object. cardList() waits for a higher card-list
 * version before it trusts userState.cardList. Small helpers wrap each view action in idle/settle
 * steps, and confirm() presses the positive button of the latest alert dialog.
 */
package net.garlevel.hbt_wallet.features

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.features.authentication.LoginActivity
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.models.payments.CreditCardModel
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Profile tab of a signed-in owner (and a dependent): profile, linked persons, billing, settings, contact, policies, logout. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1600dp")
class ProfileTest {
    /**
     * The driver is per test instance, while main is set by profileTab() before any helper uses
     * it.
     */
    private val app = AppDriver()
    private lateinit var main: MainActivity
    /**
     * Read on each access, and the !! fails at once if the store has no user state.
     */
    private val userState get() = store.state.userState!!

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    /** Signs [user] in and opens the Profile tab, once this sign-in's profile has come (the store outlives a test). */
    private fun profileTab(user: String? = null) {
        // The identity comparison (!==) below needs a new user object from this sign-in, even if
        // its data equals the previous test's.
        val before = userState.user
        main = app.signIn(user) as MainActivity
        main.navigateToItem(R.id.profile)
        app.waitFor("the profile") { userState.user !== before && "Basic Information" in texts() }
        app.settle()
    }

    private fun texts() = app.texts(main)
    private fun tap(text: String) = app.tap(main, text)
    private fun <T : View> view(id: Int): T = main.findViewById(id)
    /**
     * Idles before the click and settles after, so the effects of the click are on screen when the
     * next step runs.
     */
    private fun click(id: Int) { app.idle(); view<View>(id).performClick(); app.settle() }
    private fun type(id: Int, text: String) = view<TextInputEditText>(id).setText(text)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Robolectric's clickMenuItem chooses the options item as if it were selected from the menu.
     */
    private fun menu(id: Int) { shadowOf(main).clickMenuItem(id); app.settle() }
    private fun typeInto(label: String, text: String) = app.typeInto(main, label, text)
    private fun confirm() { ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); app.settle() }

    @Test
    fun profileTabShowsTheOwnerWithBothMenusAndTheOptions() {
        profileTab()
        val shown = texts()
        for (t in listOf("Ann Lee", "Basic Information", "Billing / Payments", "Linked Persons", "Top up my Wallet", "Messages"))
            assertTrue("$t in $shown", t in shown)
        // A single text must contain both identifiers together, not each in a separate view.
        assertTrue(shown.toString(), shown.any { "HBT-V101" in it && "HBT-A102" in it })
        val options = main.findViewById<Toolbar>(R.id.toolbar).menu
        val version = options.findItem(R.id.item_version)
        assertTrue(version.title!!.startsWith("Version: "))
        assertFalse(version.isEnabled)
        // The version entry is a disabled label, while these five entries must stay selectable.
        listOf(R.id.action_contact, R.id.action_settings, R.id.action_privacy, R.id.action_terms, R.id.action_logout).forEach { assertTrue(options.findItem(it).isEnabled) }

        tap("Top up my Wallet")
        app.waitFor("the wallet") { "Wire Transfer" in texts() }
    }

    @Test
    fun aDependentSeesNeitherBillingNorLinkedPersons() {
        // Signing in as the dependent account must keep the wallet option and hide billing and
        // linked persons.
        profileTab("tom.lee")
        val shown = texts()
        assertTrue(shown.toString(), "Tom Lee" in shown && "Top up my Wallet" in shown)
        assertFalse(shown.toString(), "Billing / Payments" in shown || "Linked Persons" in shown)
    }

    @Test
    fun ownerEditsTheProfileAndPhotoAndSeesThemAfterAReload() {
        profileTab()
        // Kept so the assertion after the save can require a new picture id.
        val oldPicture = userState.userLiveData.value!!.user!!.profilePictureId
        tap("Basic Information")
        assertEquals("Ann", view<TextView>(R.id.first_name_value).text.toString())
        // The access switches are hidden when owners edit their own profile.
        assertEquals(View.GONE, view<View>(R.id.access_matrix_holder).visibility)
        type(R.id.first_name_value, "Anna")
        type(R.id.phone_number_value, "+90 532 111 2233")

        click(R.id.add_image_btn)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // This small file is handed back as the picker's result, as if the user had chosen it as
        // the new photo.
        val photo = File(main.cacheDir, "me.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13)) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        click(R.id.save_btn)
        app.waitFor("the save") { toast() == "Successfully saved changes" }
        // The header must show the saved name, and the store must hold the new phone and a changed
        // picture id.
        app.waitFor("the profile") { "Anna Lee" in texts() }
        val user = userState.userLiveData.value!!.user!!
        assertEquals("+90 532 111 2233", user.phoneNumber)
        assertNotEquals(oldPicture, user.profilePictureId)
    }

    private fun linkedPersons() {
        profileTab()
        tap("Linked Persons")
        app.waitFor("the list") { "Tom Lee" in texts() && "ADD LINKED PERSON" in texts() }
    }

    @Test
    fun linkedPersonsListsTheDependents() {
        linkedPersons()
        // The list must leave out the guest and show only the dependent.
        assertFalse("a guest is no linked person", "Mia Rossi" in texts())
        assertTrue("ADD LINKED PERSON" in texts())
    }

    @Test
    fun ownerAddsALinkedPersonWhoThenShowsInTheList() {
        linkedPersons()
        tap("ADD LINKED PERSON")
        type(R.id.first_name_value, "Lia")
        type(R.id.last_name_value, "Lee")
        type(R.id.phone_number_value, "+90 532 000 0199")
        view<SwitchCompat>(R.id.messages).isChecked = true
        click(R.id.save_btn)
        app.waitFor("the save") { toast() == "Successfully saved Linked Person" }
        app.waitFor("the list") { "Lia Lee" in texts() && "Tom Lee" in texts() }
        // Only the messages switch was turned on, so the stored dependent must have messages
        // access and no wallet top-up access.
        app.waitFor("the profile") { userState.userLiveData.value!!.user!!.dependents!!.any { it.firstName == "Lia" && it.accessMessages && !it.accessTopUpWallet } }
    }

    @Test
    fun theAddAndEditFormsRequireNamesAndPhone() {
        linkedPersons()
        tap("ADD LINKED PERSON")
        // Clears earlier toasts, so a null toast later proves the refused save raised none.
        ShadowToast.reset()
        type(R.id.email_address_value, "")
        click(R.id.save_btn)
        for (id in listOf(R.id.first_name_value, R.id.last_name_value, R.id.phone_number_value))
            assertEquals("This field is required", view<TextView>(id).error)
        // takeIf ignores any other error, so only a "required" error on the e-mail fails this
        // check.
        assertNull("an e-mail is not required of a linked person", view<TextView>(R.id.email_address_value).error?.takeIf { it == "This field is required" })
        assertNull(toast())

        // Back to the list, then the edit form of the existing dependent, where clearing the last
        // name and phone must flag just those two fields.
        main.onBackPressedDispatcher.onBackPressed(); app.settle()
        tap("Tom Lee")
        type(R.id.phone_number_value, "")
        type(R.id.last_name_value, "")
        click(R.id.save_btn)
        assertEquals("This field is required", view<TextView>(R.id.phone_number_value).error)
        assertEquals("This field is required", view<TextView>(R.id.last_name_value).error)
        assertNull(view<TextView>(R.id.first_name_value).error)
        assertNull(toast())
    }

    @Test
    fun ownerEditsThenRemovesADependent() {
        linkedPersons()
        tap("Tom Lee")
        assertEquals("+90 532 000 0102", view<TextView>(R.id.phone_number_value).text.toString())
        assertTrue(view<SwitchCompat>(R.id.top_up_wallet).isChecked)
        type(R.id.first_name_value, "Thomas")
        view<SwitchCompat>(R.id.pre_approval).isChecked = true
        click(R.id.save_btn)
        app.waitFor("the save") { toast() == "Successfully Updated User" }
        app.waitFor("the list") { "Thomas Lee" in texts() }

        tap("Thomas Lee")
        assertTrue(view<SwitchCompat>(R.id.pre_approval).isChecked)
        click(R.id.delete_btn)
        confirm()
        app.waitFor("the removal") { toast() == "User has been removed" }
        app.waitFor("the list") { "ADD LINKED PERSON" in texts() && "Thomas Lee" !in texts() }
        // Fetches the profile again, so the empty dependents list comes from the server and not
        // from the removal's local effects.
        store.dispatch(UserState.Actions.RequestUserProfile())
        app.waitFor("the profile") { userState.userLiveData.value!!.user!!.dependents!!.isEmpty() }
    }

    private fun billing() {
        profileTab()
        tap("Billing / Payments")
        app.waitFor("the billing form") { "Billing Account Holder" in texts() }
    }

    @Test
    fun ownerSavesTheBillingAddress() {
        billing()
        assertTrue(app.fieldValues(main).toString(), app.fieldValues(main).containsAll(listOf("Ann Lee", "Bodrum")))
        typeInto("Billing Account Holder", "Ann Lee Holdings")
        typeInto("City", "Bodrum Merkez")
        // Cleared with its icon, the field takes new text; a selected word is deleted at once.
        app.tapFieldIcon(main, "City")
        typeInto("City", "Kas Merkez")
        assertTrue(app.fieldValues(main).toString(), "Kas Merkez" in app.fieldValues(main))
        // On the ten-character "Kas Merkez", positions 3 to 10 select " Merkez", and the field
        // must read "Kas" once the text is typed.
        app.select(main, "City", 3, 10)
        typeInto("City", "Kas")
        assertTrue(app.fieldValues(main).toString(), "Kas" in app.fieldValues(main))
        tap("SAVE")
        app.waitFor("the save") { toast() == "Successfully updated address" }
        app.waitFor("the profile") { userState.userLiveData.value!!.user!!.billingAddressObject?.city == "Kas" }
        assertEquals("Ann Lee Holdings", userState.userLiveData.value!!.user!!.billingAccountHolder)
        // The address line was never edited, so it must come back unchanged after the save.
        assertEquals("Sahil Yolu 12", userState.userLiveData.value!!.user!!.billingAddressObject?.address)
    }

    @Test
    fun paymentMethodsTabAndTheCardActions() {
        billing()
        view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        app.settle()
        app.waitFor("the payment methods") { "Debit / Credit Card" in texts() && "Wire Transfer" in texts() }
        val list = view<RecyclerView>(R.id.card_list)
        app.waitFor("the card list") { list.childCount == 2 }
        // Both cards are listed masked, in this order.
        assertEquals(listOf("4*** **** **** 1111", "5*** **** **** 4444"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.card_title).text.toString() })
        store.dispatch(UserState.Actions.RequestUserCreditStatus())
        app.waitFor("the card status") { userState.hasCreditCard == true }

        // The second card becomes the default through its switch, then the first is removed.
        fun tapRow(i: Int, id: Int) { app.idle(); list.getChildAt(i).findViewById<View>(id).performClick(); app.settle() }
        // Snapshot taken before the actions, so the wait needs a list newer than the one already
        // held.
        val version = userState.cardListVersion
        tapRow(1, R.id.title_holder)
        tapRow(1, R.id.set_default_payment)
        // The default flag must have moved to the second card: [false, true].
        app.waitFor("the default card") { userState.cardListVersion > version && userState.cardList?.map { it.isDefault } == listOf(false, true) }
        tapRow(0, R.id.title_holder)
        tapRow(0, R.id.remove_btn)
        app.waitFor("the removal") { list.childCount == 1 }
        val left = cardList()
        // Only the card made default remains, still marked default.
        assertEquals(listOf("card-9a4b-master" to true), left.map { it.uniqueIdentifier to it.isDefault })

        store.dispatch(UserState.Actions.MakeWalletDefault())
        // After the wallet becomes the default, no card may stay default.
        app.waitFor("the wallet default") { userState.didMakeWalletDefault == true }
        assertTrue(cardList().none { it.isDefault == true })
    }

    private fun cardList(): List<CreditCardModel> {
        // Each RequestCardList is expected to raise cardListVersion, so waiting for a higher
        // number means the list is the fresh one.
        val version = userState.cardListVersion
        store.dispatch(UserState.Actions.RequestCardList())
        app.waitFor("the cards") { userState.cardListVersion > version }
        return userState.cardList!!
    }

    @Test
    fun contactUsShowsTheCompany() {
        profileTab()
        menu(R.id.action_contact)
        app.waitFor("the contact page") { texts().any { "@" in it } }
        // More than five texts must show, one of them with an "@".
        assertTrue(texts().toString(), texts().size > 5)
    }

    @Test
    fun ownerTogglesTheEmailSetting() {
        profileTab()
        menu(R.id.action_settings)
        app.waitFor("the settings") { "Email Notifications Enabled" in texts() }
        assertTrue(view<CheckBox>(R.id.email_checkbox).isChecked)
        // Tapping the row asks for confirmation, and only the confirmed change is saved and shown
        // as disabled.
        click(R.id.email_holder)
        confirm()
        app.waitFor("the update") { toast() == "Successfully updated settings" }
        assertEquals("Email Notifications Disabled", view<TextView>(R.id.email_title).text.toString())

        // Reopening settings after going back must show the disabled state read from the server.
        main.onBackPressedDispatcher.onBackPressed(); app.settle()
        menu(R.id.action_settings)
        app.waitFor("the stored setting") { "Email Notifications Disabled" in texts() }
        assertFalse(view<CheckBox>(R.id.email_checkbox).isChecked)
    }

    @Test
    fun privacyAndTermsOpenInTheBrowserOnTheServer() {
        profileTab()
        // Both policy links must be built on the same base URL the app is pointed at.
        val base = System.getProperty("hbt.server")
        for ((item, path) in listOf(R.id.action_privacy to "Policy/PrivacyPolicy", R.id.action_terms to "Policy/Terms")) {
            menu(item)
            val open = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertEquals("$base$path", open.dataString)
            // The page is fetched for real and must contain a heading.
            val page = java.net.URL(open.dataString).readText()
            assertTrue(page, page.contains("<h1>"))
        }
    }

    @Test
    fun logoutRemovesTheTokenClearsPreferencesAndOpensTheLogin() {
        profileTab()
        // Logout is chosen after leaving the contact page with back, from the Profile tab again.
        menu(R.id.action_contact)
        app.waitFor("the contact page") { texts().any { "@" in it } }
        main.onBackPressedDispatcher.onBackPressed(); app.settle()
        menu(R.id.action_logout)
        confirm()
        val next = app.started(main)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The login must open with FLAG_ACTIVITY_CLEAR_TASK set, and the stored token must be
        // gone.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(WatersportsApplication.prefs.token)
    }
}
