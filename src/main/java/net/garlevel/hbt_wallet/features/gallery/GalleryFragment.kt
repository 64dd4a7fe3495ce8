/*
 * Shows a list of media items, passed in as JSON arguments, as a full-screen horizontal pager,
 * with menu actions to save or share the item on screen. onCreate decodes the arguments, and
 * show() builds the RecyclerView with a PagerSnapHelper whose listener keeps currentPosition and
 * the adapter in step. The menu handlers branch on the current item's type: 1 takes the picture
 * from the adapter's visible image view, and 3 downloads a video by document id. Videos are
 * fetched off the main thread and written into MediaStore on API 29+, or otherwise into the app's
 * movies folder, with results posted back to the UI thread. onResume allows any orientation, and
 * onStop stops playback and restores portrait.
 */
package net.garlevel.hbt_wallet.features.gallery

import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.gson.Gson

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLockInterruptionException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import kotlin.random.Random

import net.garlevel.hbt_wallet.BaseInputFragment
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.components.galleryslider.adapter.GallerySliderAdapter
import net.garlevel.hbt_wallet.helpers.URLHelper
import net.garlevel.hbt_wallet.helpers.snappositioncallback.OnSnapPositionChangeListener
import net.garlevel.hbt_wallet.helpers.snappositioncallback.SnapOnScrollListener
import net.garlevel.hbt_wallet.helpers.snappositioncallback.attachSnapHelperWithListener
import net.garlevel.hbt_wallet.models.MediaModel
import net.garlevel.hbt_wallet.rest.file.FileDownloadService

import okhttp3.ResponseBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryFragment : BaseInputFragment() {

	/**
	 * Index of the page in view. It is seeded from the "selected_position" argument and moved by
	 * the snap listener, and it picks which imageList entry the menu actions act on.
	 */
	private var currentPosition: Int  = 0
	private var showDecoration: Boolean? = false

	/**
	 * Assigned only inside arguments?.let in onCreate, so the fragment needs its "image_list"
	 * argument before its view is built.
	 */
	private lateinit var imageList: List<MediaModel>
	private lateinit var adapter: GallerySliderAdapter

	private lateinit var recycler: RecyclerView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let {
			currentPosition = it.getInt("selected_position", 0)
			// The argument holds a JSON array; Gson decodes it into an array of MediaModel, which
			// is then turned into a list.
			imageList = Gson().fromJson(it.getString("image_list"), Array<MediaModel>::class.java).toList()
			showDecoration = it.getBoolean("show_decoration", true)
		}

		// Needed so that onCreateOptionsMenu is called and the gallery menu is shown.
		setHasOptionsMenu(true)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.gallery_menu, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.download_media -> {
				try {
					// Type 1 is handled as a picture and type 3 as a video; any other type does
					// nothing. An exception thrown anywhere in this block becomes the failure
					// toast.
					when (imageList[currentPosition].type) {
						1 -> {
							// The bitmap comes from whatever the adapter's current image view
							// draws, not from imageList. It is null when there is no view or
							// drawable, and storeImage then returns without a message.
							val currentImage: Bitmap? = (recycler.adapter as GallerySliderAdapter).currentMediaImage?.drawable?.toBitmap()
							storeImage(currentImage)
						}

						3 -> {
							val currentMedia: MediaModel? = (recycler.adapter as GallerySliderAdapter).media
							// Playback is stopped before the download begins.
							adapter.stopPlayer()
							onWillDownloadVideoWithMedia(currentMedia)
						}
					}
				} catch (ex: Exception) {
					context?.let { con ->
						Toast.makeText(con, "Failed to download. Please try again later.", Toast.LENGTH_SHORT).show()
					}
				}
			}
			R.id.share_media -> {
				try {
					when (imageList[currentPosition].type) {
						1 -> {
							val currentImage: Bitmap? = (recycler.adapter as GallerySliderAdapter).currentMediaImage?.drawable?.toBitmap()
							// The listener receives a file-provider content URI, so the receiving
							// app can read the file.
							saveImageExternal(currentImage) { image ->
								val share = Intent(Intent.ACTION_SEND)
								share.action = Intent.ACTION_SEND
								share.putExtra(Intent.EXTRA_STREAM, image)
								share.type = "image/jpeg"
								context?.startActivity(Intent.createChooser(share, "Share this image"))
							}
						}

						3 -> {
							val currentMedia: MediaModel? = (recycler.adapter as GallerySliderAdapter).media
							adapter.stopPlayer()
							onWillShareVideoWithMedia(currentMedia)
						}
					}
				} catch (ex: Exception) {
					context?.let { con ->
						Toast.makeText(con, "Failed to share. Please try again later.", Toast.LENGTH_SHORT).show()
					}
				}
			}
		}

		// The superclass result is returned even for the two items handled above.
		return super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()
		// Any orientation is allowed while the gallery is shown; onStop sets portrait again.
		activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val rootView = inflater.inflate(R.layout.gallery_popup_layout, container, false)

		// Must run before onStop, which uses the adapter created here.
		show(rootView)

		return rootView
	}

	fun show(rootView: View) {
		recycler = rootView.findViewById(R.id.image_recycler)
		recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

		val helper: SnapHelper = PagerSnapHelper()
		helper.attachToRecyclerView(recycler)
		// The listener fires as the snapped page changes during scrolling. It updates both
		// positions and tells the adapter whether the new page is a video (type 3).
		recycler.attachSnapHelperWithListener(helper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL, object : OnSnapPositionChangeListener {
			override fun onSnapPositionChange(position: Int) {
				currentPosition = position
				adapter.currentPosition = position
				adapter.handlePlayerState(imageList[position].type == 3)
			}
		})

		// The layout manager keeps this as a pending position and applies it at the first layout,
		// after the adapter is attached below.
		recycler.layoutManager?.scrollToPosition(currentPosition)
		recycler.setHasFixedSize(true)
		// context!! throws if the fragment is not attached; here it runs inside onCreateView.
		adapter = GallerySliderAdapter(imageList, "yacht", context!!)
		adapter.currentPosition = currentPosition
		recycler.adapter = adapter
	}

	override fun onStop() {
		super.onStop()
		adapter.stopPlayer()
		activity?.let {
			it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
	}

	/** Create a File for saving an image */
	private fun getOutputMediaFile(): File? {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.
		val imagesFolder = File(Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES), "Watersports")
		// Returns null when the folder is missing and can't be created; storeImage then skips the
		// save.
		if (!imagesFolder.exists()) {
			if (!imagesFolder.mkdirs()) {
				return null
			}
		}

		// Names go down to the millisecond, so each save gets its own file.
		val timestamp = SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(Date())
		// The name is built as MI_ followed by day, month, year, an underscore, then hours,
		// minutes, seconds and milliseconds, then .jpg.
		val imageFileName = "MI_" + timestamp + ".jpg"
		return File(imagesFolder.path + File.separator + imageFileName)
	}

	private fun storeImage(image: Bitmap?) {
		if (image == null) return
		val pictureFile = getOutputMediaFile() ?: return

		try {
			val fos = FileOutputStream(pictureFile)
			// The quality value of 90 has no effect for the lossless PNG format.
			image.compress(Bitmap.CompressFormat.PNG, 90, fos)
			fos.close()
			// Reached only after the write succeeds. FileNotFoundException and IOException are
			// swallowed, so a failed save shows no toast.
			galleryAddPic(pictureFile)
		} catch (e: FileNotFoundException) {
		} catch (e: IOException) {
		}
	}

	private fun galleryAddPic(file: File) {
		val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
		val contentUri = Uri.fromFile(File(file.path))
		mediaScanIntent.data = contentUri
		context?.sendBroadcast(mediaScanIntent)
		context?.let { con ->
			Toast.makeText(con, "Saved Image", Toast.LENGTH_SHORT).show()
		}
	}

	private fun onWillShareVideoWithMedia(media: MediaModel?) {
		// docId must hold UUID text.
		val identifier = media?.docId
		if (identifier == null) {
			context?.let { con ->
				Toast.makeText(con, "Unable to determine the selected media", Toast.LENGTH_SHORT).show()
			}
			return
		}
		// For malformed text, UUID.fromString throws IllegalArgumentException. The caller's try
		// block then shows the "Failed to share" toast.
		val id = UUID.fromString(identifier)
		if (id == null) {
			context?.let { con ->
				Toast.makeText(con, "Invalid identifier, this file may no longer be available. Please try again later", Toast.LENGTH_SHORT).show()
			}
			return
		}

		// When the download is complete, prompt the user to share it.
		this.downloadVideoWithDocumentId(id) { uri, error ->
			if (uri != null) {
				val share = Intent(Intent.ACTION_SEND)
				share.action = Intent.ACTION_SEND
				share.putExtra(Intent.EXTRA_STREAM, uri)
				share.type = "video/*"
				context?.startActivity(Intent.createChooser(share, "Share video"))
			} else {
				context?.let { con ->
					var message = "Unexpected error occurred, please try again"
					// The error's localized message replaces the generic text when one is present.
					error?.localizedMessage?.let { errorMessage ->
						message = errorMessage
					}
					Toast.makeText(con, message, Toast.LENGTH_SHORT).show()
				}
			}
		}
	}

	/**
	 * Follows the same checks as the share path, but on success it only confirms with a toast.
	 */
	private fun onWillDownloadVideoWithMedia(media: MediaModel?) {
		val identifier = media?.docId
		if (identifier == null) {
			context?.let { con ->
				Toast.makeText(con, "Unable to determine the selected media", Toast.LENGTH_SHORT).show()
			}
			return
		}
		// A malformed id throws here, and onOptionsItemSelected turns that into the "Failed to
		// download" toast.
		val id = UUID.fromString(identifier)
		if (id == null) {
			context?.let { con ->
				Toast.makeText(con, "Invalid identifier, this file may no longer be available. Please try again later", Toast.LENGTH_SHORT).show()
			}
			return
		}

		this.downloadVideoWithDocumentId(id) { uri, error ->
			if (uri != null) {
				context?.let { con ->
					Toast.makeText(con, "Video Saved", Toast.LENGTH_SHORT).show()
				}
			} else {
				context?.let { con ->
					var message = "Unexpected error occurred, please try again"
					error?.localizedMessage?.let { errorMessage ->
						message = errorMessage
					}
					Toast.makeText(con, message, Toast.LENGTH_SHORT).show()
				}
			}
		}
	}

	/**
	 * When the image is null or the fragment has no context, the method returns without calling
	 * the listener.
	 */
	private fun saveImageExternal(image: Bitmap?, listener: (Uri?) -> Unit) {
		if (image == null) return

		context?.let { con ->
			con.doAsync {
				try {
					// The name takes a random number from 0 to 99999 in the app-specific pictures
					// folder. When the same number comes up again, the earlier file is
					// overwritten.
					val file = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "to-share-${Random.nextInt(0, 100000)}.png")
					val fos = FileOutputStream(file)
					image.compress(Bitmap.CompressFormat.PNG, 90, fos)
					fos.close()

					// The listener starts an activity, so it is posted to the UI thread.
					context?.runOnUiThread {
						listener(shareableUri(file))
					}
				} catch (e: IOException) {
					listener(null)
				}
			}
		}
	}

	/**
	 * Builds the request inside doAsync, and Retrofit's enqueue delivers the response later.
	 * onResponse writes the body and reports a URI, or an error, through the callback.
	 */
	private fun downloadVideoWithDocumentId(documentId: UUID, callback: (Uri?, Throwable?) -> Unit) {
		// Resolved before the background block starts, so a detached fragment yields a null parent
		// and the file lands under a relative path.
		val videoDirectory = context?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)

		context?.let { con ->
			con.doAsync {
				// Retrieve the file downloader service.
				val fileDownloader = WatersportsApi.clientForURL(URLHelper.getBase()).create(FileDownloadService::class.java)

				// Construct the file and call to start the download.
				val file = File(videoDirectory, "${documentId}.mp4")
				// enqueue returns at once, so the doAsync block ends before any response arrives.
				fileDownloader
					.downloadFileWithDocumentId(documentId)
					.enqueue(object : Callback<ResponseBody> {
						override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
							// Writing the file can fail; the failure goes to the callback like a failed request.
							try {
								if (response.body() != null) {
									val body = response.body()!!

									// Depending the current SDK version, the device storage behavior will be different.
									// Targeting API level 28 and below results in the file being saved onto local/internal storage.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
										// For API 29+, we've to write the file to the devices media content resolver.
										// Construct a little metadata for the video and prepare to write the file to media content.
										val metadata = ContentValues()
										metadata.put(MediaStore.Images.Media.DISPLAY_NAME, "${documentId}.mp4")
										// Inserts a pending row and returns its URI, or null if
										// the context or resolver is missing or the insert fails.
										val uri = prepareToAddVideoToGallery(metadata)
										if (uri != null) {
											// We're able to insert into the media content resolver, write the file to disk.
											writeFileToDeviceStorage(uri, body.bytes())
											// Clearing IS_PENDING after the write makes the
											// finished video visible to other apps.
											commitVideoToGallery(metadata, uri)
											context?.runOnUiThread {
												callback(uri, null)
											}
										} else {
											// Looks like we can't access the media content resolver, save the file normally.
											writeFileToDeviceStorage(file, body.bytes())
											requestMediaGalleryScanForFile(file)
											context?.runOnUiThread {
												callback(shareableUri(file), null)
											}
										}
									} else {
										// Save the file normally.
										writeFileToDeviceStorage(file, body.bytes())
										requestMediaGalleryScanForFile(file)
										context?.runOnUiThread {
											callback(shareableUri(file), null)
										}
									}
								} else {
									// The response carried no body to save.
									callback(null, IOException())
								}
							} catch (e: Exception) {
								context?.runOnUiThread {
									// Write failures from either writeFileToDeviceStorage overload
									// arrive here. That includes FileLockInterruptionException and
									// FileNotFoundException.
									callback(null, e)
								}
							}
						}

						override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
							// A network-level failure passes its throwable straight to the
							// callback.
							callback(null, t)
						}
					})
			}
		}
	}

	private fun writeFileToDeviceStorage(file: File, data: ByteArray) {
		// An existing file is replaced. If it can't be deleted, FileLockInterruptionException
		// aborts the write.
		if (file.exists() && !file.delete()) {
			// The existing file could not be removed, so it is treated as still in use.
			throw FileLockInterruptionException()
		}

		file.createNewFile()
		val ouputStream = FileOutputStream(file)
		ouputStream.write(data)
		ouputStream.flush()
		ouputStream.close()
	}

	private fun writeFileToDeviceStorage(uri: Uri, data: ByteArray) {
		// With no context or no resolver stream, FileNotFoundException is thrown, and onResponse's
		// catch reports it.
		val outputStream = context?.contentResolver?.openOutputStream(uri) ?: throw FileNotFoundException()
		outputStream.write(data)
		outputStream.flush()
		outputStream.close()
	}

	@TargetApi(Build.VERSION_CODES.Q)
	internal fun prepareToAddVideoToGallery(videoDetails: ContentValues): Uri? {
		val resolver = context?.contentResolver
		val mediaCollection: Uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
		// With IS_PENDING set to 1, the row stays hidden from other apps until
		// commitVideoToGallery resets it.
		videoDetails.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
		return resolver?.insert(mediaCollection, videoDetails)
	}

	@TargetApi(Build.VERSION_CODES.Q)
	internal fun commitVideoToGallery(videoDetails: ContentValues, videoUri: Uri) {
		val resolver = context?.contentResolver
		videoDetails.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
		// The same ContentValues, including the display name, are written back with IS_PENDING set
		// to 0.
		resolver?.update(videoUri, videoDetails, null, null)
	}

	/** The file as another app can open it: a content URI from the app's file provider. */
	private fun Context.shareableUri(file: File): Uri =
		FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)

	/**
	 * Sends the same scanner broadcast as galleryAddPic, but without the toast.
	 */
	internal fun requestMediaGalleryScanForFile(file: File) {
		val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
		val contentUri = Uri.fromFile(File(file.path))
		mediaScanIntent.data = contentUri
		context?.sendBroadcast(mediaScanIntent)
	}
}
