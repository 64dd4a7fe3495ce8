package net.garlevel.hbt_wallet

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.garlevel.hbt_wallet.features.splash.SplashFragment
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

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
    private val app = AppDriver()

    @Test
    fun start() {
        println("stand-in server: " + TestServer.start(System.getProperty("start.user")))
        var activity: Activity = app.launch(SplashFragment::class.java)
        val code = System.getProperty("start.code")
        while (true) {
            app.settle()
            show(activity)
            if (code != null && activity.findViewById<View>(R.id.login_btn) != null) {
                listOf(R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3, R.id.edit_text_4)
                    .forEachIndexed { i, id -> activity.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
                activity.findViewById<View>(R.id.login_btn).performClick()
            }
            val next = runCatching { app.started(activity) }.getOrNull() ?: break
            activity = app.launch(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} (${file.path})")
        app.texts(activity).forEach { println("  $it") }
    }
}
