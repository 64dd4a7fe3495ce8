// Stand-in for the ImagePicker library: picks one image through the system's ACTION_GET_CONTENT
// chooser and copies it into a local file (imageFullDirectory, or the cache directory).
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    private static final String TAG = "ImagePicker";
    private static final int REQUEST_CODE = 0x1a9e;

    // The result Intent comes from another app and cannot carry these, so start() leaves them here
    // for getFirstImageOrNull().
    private static String pickDirectory;
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;
    private String directory;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity, null);
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(null, fragment);
    }

    /** One image per pick; the system chooser is asked for a single item. */
    public ImagePicker single() {
        return this;
    }

    /** Directory the picked image is copied into; null means the app's cache directory. */
    public ImagePicker imageFullDirectory(String path) {
        this.directory = path;
        return this;
    }

    /** Opens the chooser; the result comes back to the Activity/Fragment given to create(). */
    @SuppressWarnings("deprecation")
    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        Context context = fragment != null ? fragment.requireContext() : activity;
        pickDirectory = directory;
        appContext = context.getApplicationContext();
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK;
    }

    /** Copies the picked image into the pick directory; null when nothing was picked or it cannot be read. */
    public static Image getFirstImageOrNull(Intent data) {
        if (data == null) return null;
        Uri uri = data.getData();
        ClipData clip = data.getClipData();
        if (uri == null && clip != null && clip.getItemCount() > 0) {
            uri = clip.getItemAt(0).getUri();
        }
        if (uri == null) return null;
        if (appContext == null) return null; // process restarted since start(): nowhere to copy to

        File dir = pickDirectory != null ? new File(pickDirectory) : appContext.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return null;
        }
        File target = new File(dir, fileName(appContext.getContentResolver(), uri));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            target.delete();
            return null;
        }
        return new Image(target.getAbsolutePath());
    }

    // The picked item's display name when the provider gives one, else a generated name.
    private static String fileName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no display name: fall through to a generated one
        }
        if (name != null) {
            name = name.replaceAll("[/\\\\:]", "_");
        }
        if (name == null || name.isEmpty() || name.startsWith(".")) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            name = "IMG_" + System.currentTimeMillis() + "." + (ext != null ? ext : "jpg");
        }
        return name;
    }
}
