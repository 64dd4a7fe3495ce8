// Stand-in for the MediaPicker library's MediaPickerActivity: open() hands the pick to the system
// chooser (ACTION_GET_CONTENT, video/* or image/*); no cropping, no screen of its own.
package vn.tungdx.mediapicker.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import vn.tungdx.mediapicker.MediaOptions

object MediaPickerActivity {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun open(fragment: Fragment, requestCode: Int, options: MediaOptions) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(if (options.video) "video/*" else "image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.video && options.multipleVideos)
        fragment.startActivityForResult(intent, requestCode)
    }
}
