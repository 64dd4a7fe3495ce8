/*
 * Drives the launch and sign-in screens end to end against the test server, one fresh AppDriver
 * per test, and checks the stored preferences each step leaves behind. Every test starts the
 * server and resets it before it runs, and closes the driver after. The splash check routes by the
 * stored token and user type. The code tests type a four-digit code into four boxes and click the
 * login button. They cover a good code, an empty code, a refused code, an unreachable server and
 * the hidden server switch on the logo.
 */
package net.garlevel.hbt_wallet.features

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import java.net.ServerSocket
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.features.authentication.LoginActivity
import net.garlevel.hbt_wallet.features.splash.SplashFragment
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class LoginFlowTest {
    /**
     * A getter, so each read returns whatever preferences object the application holds at that
     * moment.
     */
    private val prefs get() = WatersportsApplication.prefs

    @Before
    fun server() {
        TestServer.start()
        TestServer.reset()
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own driver, which
     * close() releases afterwards.
     */
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun <T : Activity> launch(type: Class<T>): T = app.launch(type)

    private fun idle() = app.idle()

    private fun waitFor(what: String, condition: () -> Boolean) = app.waitFor(what, condition)

    /**
     * The name of the activity the given one started next; the !! fails the test if that intent
     * names no explicit component.
     */
    private fun started(activity: Activity) = app.started(activity).component!!.className

    /**
     * Launches the splash, requires its version label to start with "Version: ", and returns the
     * class the splash routed to.
     */
    private fun routeFromSplash(): String {
        val splash = launch(SplashFragment::class.java)
        val version = splash.findViewById<TextView>(R.id.version_number).text.toString()
        assertTrue(version, version.startsWith("Version: "))
        return started(splash)
    }

    @Test
    fun launcherRoutesByStoredSession() {
        // Firebase must already be initialised for the application context before routing is
        // checked.
        assertTrue(FirebaseApp.getApps(WatersportsApplication.watersportsApplicationContext).isNotEmpty())
        assertEquals(LoginActivity::class.java.name, routeFromSplash())
        prefs.token = "session"
        // The token stays set for the whole loop, so only the stored user type decides the target:
        // types 3, 4 and 5 must open MainActivity and type 1 must open MainActivityAdmin.
        for ((type, target) in listOf(3 to MainActivity::class.java, 4 to MainActivity::class.java,
                5 to MainActivity::class.java, 1 to MainActivityAdmin::class.java)) {
            prefs.userType = type
            assertEquals("user type $type", target.name, routeFromSplash())
        }
    }

    /**
     * Puts character i of the code into box i, focusing each box first. A code shorter than four
     * characters makes substring throw.
     */
    private fun typeCode(login: LoginActivity, code: String) {
        listOf(R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3, R.id.edit_text_4).forEachIndexed { i, id ->
            login.findViewById<EditText>(id).apply { requestFocus(); setText(code.substring(i, i + 1)) }
        }
    }

    @Test
    fun codeSignsInTheOwnerAndOpensTheUserApp() {
        val login = launch(LoginActivity::class.java)
        idle()
        typeCode(login, "1234")
        // After the fourth digit, focus must rest on the last box.
        assertTrue(login.findViewById<EditText>(R.id.edit_text_4).hasFocus())
        login.findViewById<View>(R.id.login_btn).performClick()
        assertEquals(MainActivity::class.java.name, started(login))
        assertEquals(3, prefs.userType)
        assertTrue(prefs.token!!.isNotEmpty())
        assertTrue(prefs.currentProperty!! > 0)
        assertEquals(true, prefs.hasSetupProfile)
    }

    @Test
    fun emptyOrRefusedCodeShowsItsMessage() {
        val login = launch(LoginActivity::class.java)
        idle()
        // Clicking with every box empty must give the prompt toast and store no token.
        login.findViewById<View>(R.id.login_btn).performClick()
        assertEquals("Please enter your code", ShadowToast.getTextOfLatestToast())
        assertNull(prefs.token)

        // The server is restarted with user "nobody", and the code typed next must then be
        // refused: the error panel shows, no screen but a permission request is started, and no
        // token is kept.
        TestServer.start(user = "nobody")
        typeCode(login, "9999")
        idle()
        login.findViewById<View>(R.id.login_btn).performClick()
        val error = login.findViewById<View>(R.id.error_holder)
        waitFor("the refusal") { error.visibility == View.VISIBLE }
        assertFalse(login.findViewById<TextView>(R.id.error_text).text.isNullOrBlank())
        // Drains every started intent until nextStartedActivity gives null, skipping permission
        // requests, so any real navigation fails the assertion.
        assertNull(generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS })
        assertNull(prefs.token)

        // An unreachable server ends the attempt with its failure, not with the progress dialog left up.
        System.setProperty("hbt.server", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        // The port came from a socket that was bound and closed again at once, so nothing listens
        // there and the connection is refused.
        idle()
        login.findViewById<View>(R.id.login_btn).performClick()
        // The dialog captured right after the click is the one that must be closed once the
        // "Failed to connect" text appears.
        val progress = ShadowDialog.getLatestDialog()
        waitFor("the network failure") { login.findViewById<TextView>(R.id.error_text).text.startsWith("Failed to connect") }
        assertFalse(progress.isShowing)
        assertNull(prefs.token)
    }

    @Test
    fun longPressOnTheLogoSwitchesTheServer() {
        val login = launch(LoginActivity::class.java)
        idle()
        // The test starts on server 1; choosing the test server in the sheet must store 0, toast
        // the confirmation and close the sheet.
        assertEquals(1, prefs.currentServer)
        login.findViewById<View>(R.id.logo).performLongClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.test_server).performClick()
        assertEquals(0, prefs.currentServer)
        assertEquals("Successfully set server to test server", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
    }
}
