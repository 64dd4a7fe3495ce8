/*
 * Robolectric tests that sign in, open the media gallery and use its toolbar download and share
 * actions, checking the toast, the saved files, the MediaStore insert and the intent inside the
 * share chooser. Most tests reach the gallery through openMedia, which builds on openThread by
 * tapping a message's picture. One test instead navigates to the slider with its own JSON page
 * list, so it can check which page is acted on. The test server is started and reset before every
 * test, and the driver is closed after it.
 */
package net.garlevel.hbt_wallet.features

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.components.galleryslider.viewholders.GallerySliderViewHolder
import net.garlevel.hbt_wallet.models.MediaModel
import net.garlevel.hbt_wallet.testing.AppDriver
import net.garlevel.hbt_wallet.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.io.OutputStream

/** The gallery a thread's image or video opens in, with its download and share menu. */
@RunWith(AndroidJUnit4::class)
class GalleryTest {
    /**
     * JUnit builds a new test class instance for each test method, so every test gets its own
     * driver.
     */
    private val app = AppDriver()

    /**
     * Resetting before each test keeps the seeded thread the same, so the message positions that
     * openMedia uses point at the same image and video every time.
     */
    @Before
    fun server() { TestServer.start(); TestServer.reset() }

    @After
    fun close() = app.close()

    /**
     * The cast throws a ClassCastException if signing in lands on a different activity, so a wrong
     * landing screen fails here. The thread is then opened by clicking its title.
     */
    private fun openThread(): MainActivity {
        val main = app.signIn() as MainActivity
        main.navigateToItem(R.id.messages)
        app.settle()
        app.click(main, "Maintenance")
        return main
    }

    /** Opens the Maintenance thread and taps the picture of its message at [position] (oldest first). */
    private fun openMedia(position: Int): MainActivity {
        val main = openThread()
        val chat = main.findViewById<RecyclerView>(R.id.chat_message_list)
        // A RecyclerView only has view holders for laid-out rows, and
        // findViewHolderForAdapterPosition returns null for any other row, so the row is scrolled
        // into view first or the !! below would throw.
        chat.scrollToPosition(position)
        app.idle()
        val picture = chat.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.image_type)
        picture.performClick()
        app.settle()
        // The toolbar title is how the test confirms that the tap really navigated to the gallery.
        assertEquals("Gallery", main.findViewById<TextView>(R.id.toolbar_title).text.toString())
        return main
    }

    private fun menu(main: MainActivity, id: Int) {
        // performIdentifierAction runs the item's action as if it had been chosen, without opening
        // the overflow menu, and 0 passes no flags.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        app.settle()
    }

    private fun shared(main: MainActivity): Intent {
        var chooser: Intent? = null
        app.waitFor("the share chooser") {
            // nextStartedActivity removes each intent as it is read, and the sequence ends at the
            // first null. Earlier non-chooser intents are thrown away, and the check is retried
            // inside waitFor in case the chooser is not started yet.
            chooser = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the real send intent in EXTRA_INTENT. The untyped getParcelableExtra
        // is deprecated on newer APIs, so the warning is suppressed.
        @Suppress("DEPRECATION")
        return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun imageIsDownloadedAndShared() {
        // In the seeded thread, oldest first, position 3 is the image message.
        val main = openMedia(3)
        menu(main, R.id.download_media)
        assertEquals("Saved Image", ShadowToast.getTextOfLatestToast())
        // A second save keeps the first.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Watersports")
        // The count is taken after the first save, so the second save has to add exactly one file
        // rather than replace one. list() returns null when the folder is missing, which the !!
        // turns into a failure.
        val count = saved.list()!!.size
        menu(main, R.id.download_media)
        assertEquals(count + 1, saved.list()!!.size)
        menu(main, R.id.share_media)
        val share = shared(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)
        // Other apps get the image through the app's file provider.
        @Suppress("DEPRECATION")
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Opening the stream shows that the provider actually resolves the uri and does not just
        // return a uri with the right scheme.
        assertEquals("content", image.scheme)
        main.contentResolver.openInputStream(image)!!.close()
    }

    /** A gallery of several pages plays and saves the page shown as the user swipes between them. */
    @Test
    fun swipingActsOnThePageShown() {
        val main = openThread()
        // Two pages with the video first. Because selected_position is 0, the slider opens on the
        // video.
        val video = "d0c0a000-0000-4000-8000-000000000014"
        val date = "2026-12-16T11:40:00"
        val pages = listOf(MediaModel(video, 0, date, 3, ""), MediaModel("d0c0a000-0000-4000-8000-000000000005", 0, date, 1, ""))
        // The pages go to the slider as a JSON string under image_list, so this test chooses the
        // pages instead of the chat.
        app.navController(main).navigate(R.id.action_navigation_messages_detail_to_navigation_gallery_slider,
            bundleOf("selected_position" to 0, "image_list" to Gson().toJson(pages)))
        app.settle()
        val recycler = main.findViewById<RecyclerView>(R.id.image_recycler)
        // The cast, or a null holder, fails the test if that page is not laid out.
        fun page(position: Int) = (recycler.findViewHolderForAdapterPosition(position) as GallerySliderViewHolder).binding

        // Most of the way to the photo, the video stops and the photo is saved.
        recycler.scrollBy(recycler.width * 6 / 10, 0)
        app.settle()
        // A null player shows that the video page let go of its player once it scrolled mostly out
        // of view.
        assertNull(page(0).videoHolder.player)
        menu(main, R.id.download_media)
        assertEquals("Saved Image", ShadowToast.getTextOfLatestToast())

        // Most of the way back, the video is saved.
        recycler.scrollBy(-recycler.width * 3 / 10, 0)
        app.settle()
        menu(main, R.id.download_media)
        // Saving a video is slower than saving an image, so the toast is polled for.
        app.waitFor("the download") { ShadowToast.getTextOfLatestToast() == "Video Saved" }
        // The last insert on the shadow resolver is the video's MediaStore row, and its display
        // name is the video's id with .mp4.
        val inserted = shadowOf(main.contentResolver).insertStatements.last().contentValues
        assertEquals("$video.mp4", inserted.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun videoIsDownloadedAndShared() {
        // In the seeded thread, position 2 is the video message.
        val main = openMedia(2)
        menu(main, R.id.download_media)
        app.waitFor("the download") { ShadowToast.getTextOfLatestToast() == "Video Saved" }
        menu(main, R.id.share_media)
        val share = shared(main)
        assertEquals("video/*", share.type)
        // The shared uri is the video that was written, so it opens.
        @Suppress("DEPRECATION")
        main.contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.close()

        // With the storage full, the failed save is reported.
        val resolver = shadowOf(main.contentResolver)
        // This predicts the uri that the next insert will get, taking it that the shadow resolver
        // numbers rows by insert count. After two inserts, for example, the next uri ends in /3.
        val next = Uri.parse("${MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)}/${resolver.insertStatements.size + 1}")
        // The registered stream throws on the first byte, so the next video save fails, and its
        // message is expected to appear as the toast.
        resolver.registerOutputStream(next, object : OutputStream() { override fun write(b: Int) = throw IOException("No space left on device") })
        menu(main, R.id.download_media)
        app.waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "No space left on device" }
    }
}
