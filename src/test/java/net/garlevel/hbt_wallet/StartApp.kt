package net.garlevel.hbt_wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.garlevel.hbt_wallet.features.splash.SplashFragment
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (see README): starts the stand-in server, launches the launcher activity under
 * Robolectric, follows the activities it starts, and for each one writes a PNG of the screen to
 * target/screens/ and prints the screen's texts. With -Dstart.code=1234 the code is typed into the
 * login boxes; -Dstart.user picks the user the stand-in signs in.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        println("stand-in server: " + TestServer.start(System.getProperty("start.user")))
        var activity: Activity = Robolectric.buildActivity(SplashFragment::class.java).setup().get()
        val code = System.getProperty("start.code")
        while (true) {
            settle(activity)
            show(activity)
            if (code != null && activity.findViewById<View>(R.id.login_btn) != null && activity.findViewById<EditText>(R.id.edit_text_1).text.isEmpty()) {
                listOf(R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3, R.id.edit_text_4)
                    .forEachIndexed { i, id -> activity.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
                activity.findViewById<View>(R.id.login_btn).performClick()
            }
            val next = waitForStart(activity) ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }

    private fun settle(activity: Activity) = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(100)
    }

    /** The next activity of this app that [activity] starts (permission requests aside), or null. */
    private fun waitForStart(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < end) {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }?.let { return it }
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle()
        }
        return null
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} (${file.path})")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { nodeTexts(it) }
}
