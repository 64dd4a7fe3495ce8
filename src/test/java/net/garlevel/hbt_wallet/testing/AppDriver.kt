package net.garlevel.hbt_wallet.testing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.store
import net.garlevel.hbt_wallet.features.authentication.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives the app as a user would, for tests: signs in through the login screen against the
 * in-process stand-in server, opens the activity the login starts, reads the screen's texts (views
 * and Compose) and taps what shows a text. Call [close] after each test, so that no activity stays
 * subscribed to the store.
 */
class AppDriver {
    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    /** Hands [intent] to the running [activity] as Android does for a single-top start (onNewIntent), then settles. */
    fun newIntent(activity: Activity, intent: Intent) {
        launched.first { it.get() === activity }.newIntent(intent)
        settle()
    }

    /** Recreates [activity] with its saved state, as Android does when the screen turns, then settles; returns the new instance. */
    fun recreate(activity: Activity): Activity =
        launched.first { it.get() === activity }.recreate().get().also { settle() }

    fun close() {
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        // The store is one per process, and here one per test JVM: push events a test left on it
        // would be routed again by the next test's Home.
        store.state.dashboardState?.apply {
            viewTransport = null
            notificationMessageObject = null
            listOf(viewWalletLiveData, utilitiesRateTypeLiveData, notificationMessageObjectLiveData, viewRestaurantPurchasesLiveData,
                viewRoutineMaintenanceLiveData, viewPreApprovalsLiveData, viewTransportLiveData).forEach { it.value = null }
        }
        // Let the last frames run: a frame still pending when the test ends would keep Compose's
        // frame clock waiting in the next test (the main thread and its Choreographer outlive a test).
        idle()
        // FileProvider caches each authority's roots, which lie in this test's own temporary folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** Signs [user] (a seed user name; null = the owner) in with a code and opens the activity the login starts. */
    fun signIn(user: String? = null): Activity {
        TestServer.start(user)
        val login = launch(LoginActivity::class.java)
        idle()
        listOf(R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3, R.id.edit_text_4)
            .forEach { login.findViewById<EditText>(it).setText("1") }
        login.findViewById<View>(R.id.login_btn).performClick()
        val next = started(login)
        val activity = launch(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
        settle()
        return activity
    }

    fun idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

    /** Lets background requests finish and the main thread run what they posted. */
    fun settle(rounds: Int = 10) = repeat(rounds) { Thread.sleep(60); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The next activity of this app that [activity] starts (permission requests aside), waiting for it. */
    fun started(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor("an activity to start") {
            intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            intent != null
        }
        return intent!!
    }

    /**
     * The texts shown in [activity]'s window: text views and Compose text. Compose roots are laid out first, as the
     * Compose test rule does (Robolectric draws nothing, and Compose lays out what changed when it draws).
     */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.run { measureAndLayoutForTest(); nodes(semanticsOwner.unmergedRootSemanticsNode).flatMap { it.texts() } }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose element showing [text] (or the nearest clickable one around or beside it), then settles. */
    fun tap(activity: Activity, text: String) {
        val roots = composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
        val path = roots.asSequence().mapNotNull { pathTo(it.semanticsOwner.unmergedRootSemanticsNode, text) }.firstOrNull()
            ?: error("no \"$text\" on screen; shown: ${texts(activity)}")
        fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null
        // A clickable element holding the text, else the first clickable beside it (an icon button next to its label).
        val node = path.reversed().firstOrNull { it.clickable() } ?: path.reversed().firstNotNullOf { around ->
            nodes(around).filter { it.clickable() }.minByOrNull { (it.boundsInRoot.center - path.last().boundsInRoot.center).getDistance() }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Clicks the view showing [text] (or the nearest ancestor that listens for clicks) in the dialogs shown on
     * top, else in the activity, past the 1 s safe-click guard, then settles.
     */
    fun click(activity: Activity, text: String) {
        val windows = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + activity.window.decorView
        var view: View = windows.firstNotNullOfOrNull { w -> shownViews(w).firstOrNull { it is TextView && it.text?.toString() == text } }
            ?: error("no \"$text\" on screen; shown: ${texts(activity)}")
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: error("nothing clickable around \"$text\"")
        idle()
        view.performClick()
        settle()
    }

    /** The NavController of the tab shown in [activity]. */
    fun navController(activity: Activity) =
        ((activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    /** The screen (fragment) shown in [activity]'s current tab. */
    fun current(activity: Activity) =
        ((activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun shownViews(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** Taps the clickable Compose element nearest to the left (or right) of [text] on its line, such as an arrow beside a label. */
    fun tapBeside(activity: Activity, text: String, left: Boolean) {
        val all = composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        val label = (all.firstOrNull { text in it.texts() } ?: error("no \"$text\" on screen; shown: ${texts(activity)}")).boundsInRoot
        val gap = { n: SemanticsNode -> if (left) label.left - n.boundsInRoot.right else n.boundsInRoot.left - label.right }
        val node = all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.center.y in label.top..label.bottom && gap(it) >= 0 }
            .minByOrNull(gap) ?: error("nothing to tap beside \"$text\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the Compose text field labelled [label] (the field's own edit action), then settles. */
    fun typeInto(activity: Activity, label: String, text: String) {
        field(activity, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Selects [start] until [end] of the text in the Compose text field labelled [label], then settles. */
    fun select(activity: Activity, label: String, start: Int, end: Int) {
        field(activity, label).config[SemanticsActions.SetSelection].action!!.invoke(start, end, false)
        settle()
    }

    /** Taps the last clickable element inside the Compose text field labelled [label] (its trailing icon), then settles. */
    fun tapFieldIcon(activity: Activity, label: String) {
        nodes(field(activity, label)).drop(1).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun field(activity: Activity, label: String) =
        composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && nodes(it).any { n -> label in n.texts() } }
            ?: error("no field \"$label\" on screen; shown: ${texts(activity)}")

    /** The values of the Compose text fields shown in [activity]'s window. */
    fun fieldValues(activity: Activity): List<String> = composeRoots(activity.window.decorView)
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun pathTo(node: SemanticsNode, text: String): List<SemanticsNode>? =
        if (text in node.texts()) listOf(node) else node.children.asSequence().mapNotNull { pathTo(it, text) }.firstOrNull()?.let { listOf(node) + it }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
