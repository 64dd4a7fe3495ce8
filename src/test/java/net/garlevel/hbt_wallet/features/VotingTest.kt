/*
 * Opens Voting from the Home menu by tapping its text, then checks the open votes and the history
 * with their results, casting a vote, the submitted dialog, the refusal of a vote with no choice,
 * and a document opening in a viewer. All screens are reached by visible text through app.tap, so
 * the tests depend on the labels the app shows.
 */
package net.garlevel.hbt_wallet.features

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Voting from the Home menu: open votes and their history, casting a vote, the submitted dialog, attachments. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class VotingTest {
    private val app = AppDriver()

    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    private fun openVoting(): MainActivity {
        val home = app.signIn() as MainActivity
        app.tap(home, "Voting")
        // Both an open vote and a historic one have to be shown before the test goes on, since
        // they load as one screen.
        app.waitFor("the votes") { "Longer gym hours:" in app.texts(home) && "New beach furniture:" in app.texts(home) }
        return home
    }

    @Test
    fun votingShowsTheOpenVotesAndTheHistoryWithResults() {
        val screen = openVoting()
        val texts = app.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Current Open Votes", "Longer gym hours:", "Heat the pool in winter:",
            "Vote History", "New beach furniture:", "Result: Carried", "Your Vote: YES", "Yes: 2", "No: 1",
            "Parking levy:", "Result: Not carried", "Your Vote: NO", "Did Not Vote: 1")))
        // Order matters: open votes come before the Vote History heading, and closed votes after
        // it.
        assertTrue(texts.indexOf("Longer gym hours:") < texts.indexOf("Vote History"))
        assertTrue(texts.indexOf("Vote History") < texts.indexOf("New beach furniture:"))
    }

    @Test
    fun aCastVoteShowsTheSubmittedDialogAndStaysAsYourVote() {
        val screen = openVoting()
        app.tap(screen, "Longer gym hours:")
        // NO selects the choice; nothing is sent before Submit Vote.
        app.tap(screen, "NO")
        app.tap(screen, "Submit Vote")
        app.waitFor("the submitted dialog") {
            // The dialog has its own window, so its texts are read from its decor view; the
            // activity's views do not contain them.
            ShadowDialog.getLatestDialog()?.let { "Vote submitted" in app.texts(it.window!!.decorView) } == true
        }
        // This also holds when no dialog exists at all, since null is not true.
        app.waitFor("the dialog to close") { ShadowDialog.getLatestDialog()?.isShowing != true }

        // Opened again, the vote comes back from the server as this property's vote, the only
        // choice left: one vote per subject.
        screen.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.tap(screen, "Voting")
        app.waitFor("the votes") { "Longer gym hours:" in app.texts(screen) }
        app.tap(screen, "Longer gym hours:")
        val texts = app.texts(screen)
        assertTrue(texts.toString(), "Your Vote" in texts && "NO" in texts)
        // Neither the other choices nor the submit button are offered again.
        assertFalse("YES" in texts || "Submit Vote" in texts)
    }

    @Test
    fun aVoteNeedsAChoice() {
        val screen = openVoting()
        app.tap(screen, "Longer gym hours:")
        app.tap(screen, "Submit Vote")
        // Checked right after the tap with no waiting, so the refusal is shown at once and nothing
        // is sent.
        assertEquals("Please select an option to vote", ShadowToast.getTextOfLatestToast())
        assertTrue(app.texts(screen).containsAll(listOf("YES", "NO", "ABSTAIN", "Submit Vote")))
    }

    @Test
    fun anOpenVotesDocumentOpensInTheViewer() {
        val screen = openVoting()
        app.tap(screen, "Heat the pool in winter:")
        app.tap(screen, "View Document")
        // The viewer intent is peeked and left in the queue, then taken on the next line to check
        // its PDF type.
        app.waitFor("the document") { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", shadowOf(screen).nextStartedActivity.type)
    }
}
