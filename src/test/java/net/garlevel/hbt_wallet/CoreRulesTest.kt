/*
 * Exercises core rules without any screen: reducers dispatched through the process-wide store, the
 * menus built from a user's type and access flags, price and year or month formatting, and the
 * shape of the encryption output.
 */
package net.garlevel.hbt_wallet

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.garlevel.hbt_wallet.admin.features.transport.states.AdminTransportState
import net.garlevel.hbt_wallet.admin.features.utilities.state.AdminUtilityState
import net.garlevel.hbt_wallet.features.authentication.states.LoginState
import net.garlevel.hbt_wallet.features.profile.states.UserState
import net.garlevel.hbt_wallet.helpers.AppHelpers
import net.garlevel.hbt_wallet.helpers.EncryptionHelpers
import net.garlevel.hbt_wallet.helpers.MenuHelper
import net.garlevel.hbt_wallet.models.AdjustedUserModel
import net.garlevel.hbt_wallet.models.user.PropertyModel
import net.garlevel.hbt_wallet.models.user.UserProfileModel
import net.garlevel.hbt_wallet.models.user.UserSettingsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class CoreRulesTest {
    /**
     * Menus are compared by their titles only, so icons and other fields don't affect these
     * checks.
     */
    private fun titles(list: List<net.garlevel.hbt_wallet.models.dashboard.MenuModel>) = list.map { it.title }

    @Test
    fun reducersApplyResultsThroughTheStore() {
        // An error result from the server must end authentication and keep the message for
        // display.
        store.dispatch(LoginState.Actions.DidFinishContactingServerWithError("Invalid code"))
        assertEquals("Invalid code", store.state.loginState!!.errorMsg)
        assertEquals(false, store.state.loginState!!.isAuthenticating)

        // The version is read before dispatching because it keeps counting across tests. Each
        // DidBookOrUpdateTrip adds one to it, even when the booking failed.
        val booking = store.state.adminTransportState!!.bookingVersion
        store.dispatch(AdminTransportState.Actions.DidBookOrUpdateTrip(false))
        assertEquals(false, store.state.adminTransportState!!.didSuccessfullyBook)
        assertEquals(booking + 1, store.state.adminTransportState!!.bookingVersion)

        val properties = listOf(PropertyModel(propertyId = 7, name = "Villa"), PropertyModel(propertyId = 8, name = "Flat"))
        // The store is one per process: a property chosen by an earlier test stays chosen.
        val chosen = store.state.adminUtilityState!!.statePropertyId
        store.dispatch(AdminUtilityState.Actions.ReturnPropertyList(properties))
        assertEquals(properties, store.state.adminUtilityState!!.displayedPropertyList)
        // The reducer picks the first property's id, 7, only when no property has been chosen yet
        // (an id of zero or less). An existing choice survives a new list.
        assertEquals(if (chosen <= 0) 7 else chosen, store.state.adminUtilityState!!.statePropertyId)
        store.dispatch(AdminUtilityState.Actions.DidCreateNewUtilityEntry(true))
        assertTrue(store.state.adminUtilityState!!.didCreateUtility)

        store.dispatch(UserState.Actions.ReturnSettingsModel(UserSettingsModel(emailNotifications = true)))
        assertEquals(true, store.state.userState!!.settingsObject!!.emailNotifications)

        val owner = UserProfileModel(type = 3)
        store.dispatch(UserState.Actions.ReturnUserProfile(AdjustedUserModel(user = owner)))
        // The main looper is drained here so that pending main-thread work, such as LiveData
        // updates, lands before the user and menu values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(owner, store.state.userState!!.userLiveData.value!!.user)
        // The store's menu must equal what MenuHelper builds for the same user, which ties the
        // reducer to the helper.
        assertEquals(titles(MenuHelper.getMainMenuForUser(owner)), titles(store.state.userState!!.userMenuLiveData.value!!))
    }

    @Test
    fun menusFollowAccessFlagsAndUserType() {
        // Type 3 with default flags gets all six main entries, all three profile entries, and
        // wallet plus messages in the profile menu.
        val owner = UserProfileModel(type = 3)
        assertEquals(listOf("Mandatory Maintenance", "Subscription Services", "Top up my Wallet", "Utilities", "Voting", "Pre-Approval"),
            titles(MenuHelper.getMainMenuForUser(owner)))
        assertEquals(listOf("Basic Information", "Billing / Payments", "Linked Persons"), titles(MenuHelper.getMainProfileMenu(owner)))
        assertEquals(listOf("Top up my Wallet", "Messages"), titles(MenuHelper.getProfileMenuForUser(owner)))

        // Voting appears for all three types tested. Type 4 sees Utilities and Messages here only
        // because those two flags are set.
        val dependent = UserProfileModel(type = 4, accessUtilities = true, accessMessages = true)
        assertEquals(listOf("Utilities", "Voting"), titles(MenuHelper.getMainMenuForUser(dependent)))
        assertEquals(listOf("Basic Information"), titles(MenuHelper.getMainProfileMenu(dependent)))
        assertEquals(listOf("Messages"), titles(MenuHelper.getProfileMenuForUser(dependent)))

        // Type 5 with default flags sees only Voting and gets an empty profile menu.
        val guest = UserProfileModel(type = 5)
        assertEquals(listOf("Voting"), titles(MenuHelper.getMainMenuForUser(guest)))
        assertEquals(emptyList<String>(), titles(MenuHelper.getProfileMenuForUser(guest)))
    }

    @Test
    fun pricesAndPeriodBounds() {
        // Prices use the lira sign, a space, comma thousands and two decimals. Null formats as
        // zero.
        assertEquals("₺ 1,234.50", AppHelpers.formatFloatToPrice(1234.5f))
        assertEquals("₺ 0.00", AppHelpers.formatFloatToPrice(null))
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        // A leap-year February date checks that the month ends on the 29th, and that each end
        // bound is one millisecond before the next period starts.
        val date = format.parse("2024-02-14 10:30:00.000")!!
        assertEquals("2024-01-01 00:00:00.000", format.format(AppHelpers.getStartOfYear(date)))
        assertEquals("2024-12-31 23:59:59.999", format.format(AppHelpers.getEndOfYear(date)))
        assertEquals("2024-02-01 00:00:00.000", format.format(AppHelpers.getStartOfMonth(date)))
        assertEquals("2024-02-29 23:59:59.999", format.format(AppHelpers.getEndOfMonth(date)))
    }

    @Test
    fun encryptionEnvelopeHasThreeBase64PartsAndChangesEachTime() {
        // The output is three Base64 parts joined by "$". MIME decoding tolerates line breaks
        // inside a part.
        val first = EncryptionHelpers.handleEncryption("1234")!!
        val parts = first.split("$")
        assertEquals(3, parts.size)
        val decoded = parts.map { Base64.getMimeDecoder().decode(it) }
        assertEquals(512, decoded[0].size)
        assertEquals(512, decoded[1].size)
        assertEquals(16, decoded[2].size)
        // Encrypting the same input twice must give different output, and the plain input must
        // never appear in it.
        assertNotEquals(first, EncryptionHelpers.handleEncryption("1234"))
        assertFalse(first.contains("1234"))
    }
}
