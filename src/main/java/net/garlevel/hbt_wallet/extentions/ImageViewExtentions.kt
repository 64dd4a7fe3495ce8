/*
 * Loads an image into an ImageView with Glide. A spinning progress drawable is shown until the
 * load finishes. When a path is given, the full URL is the server base, then IMAGE_SOURCE, then
 * the path, plus optional size query parameters. The request carries the stored token in a Bearer
 * Authorization header and cross-fades in. On failure it falls back to the avatar drawable (circle
 * crop) or a broken-image drawable. When the path is null, the avatar placeholder itself is
 * loaded. The listeners add no behaviour of their own.
 */
package net.garlevel.hbt_wallet.extentions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.helpers.IMAGE_SOURCE

fun ImageView.loadImage(
    uri: String?,
    cropCircle : Boolean? = false,
    isVideo: Boolean? = false,
    isUser: Boolean? = false,
    isThumbnail: Boolean? = false,
    isGallerySlider : Boolean? = false
) {
    // The spinner is built from the application context. It is tinted white for gallery sliders
    // and the primary colour otherwise.
    val circularProgressDrawable = CircularProgressDrawable(WatersportsApplication.watersportsApplicationContext)
    circularProgressDrawable.strokeWidth = 2f
    circularProgressDrawable.centerRadius = 24f
    circularProgressDrawable.setColorFilter(
        ContextCompat.getColor(WatersportsApplication.watersportsApplicationContext, if (isGallerySlider == true) R.color.white else R.color.colorPrimary),
        PorterDuff.Mode.SRC_IN
    )
    circularProgressDrawable.start()
    // The avatar drawable is the error image for circle-cropped loads and the loaded image itself
    // when uri is null.
    val userDrawable = resources.getDrawable(R.drawable.img_placeholder_avatar)
    val brokenImage = resources.getDrawable(R.drawable.ic_broken_image_black_24dp)
    if (uri != null) {
        lateinit var requestOptions: RequestOptions
        // cropCircle true selects the avatar as the error drawable. False or null selects the
        // broken-image icon.
        requestOptions = RequestOptions().placeholder(circularProgressDrawable)
            .error(if (cropCircle != true) brokenImage else userDrawable)

        // Server 1 uses its own host, any other choice the default one
        val baseUrl = (System.getProperty("hbt.server") ?: when (WatersportsApplication.prefs.currentServer) {
            // The hbt.server system property, when set, overrides both hosts. IMAGE_SOURCE is
            // appended in every case.
            1 ->"https://server-one.example/"
            else -> "https://server-two.example/"
        }) + IMAGE_SOURCE
        // Checks run in order, so video or thumbnail wins over gallery slider. For example, uri
        // "a.jpg" with isThumbnail and isGallerySlider both true gets
        // "?height=500&width=500&crop=crop&returnImage=true", not "?width=1242".
        val url = when {
            isVideo == true || isThumbnail == true ->   baseUrl + uri + "?height=500&width=500&crop=crop&returnImage=true"
            isGallerySlider == true  ->   baseUrl + uri + "?width=1242"
            else -> baseUrl + uri
        }
        // With cross-fade enabled, the placeholder fades out as the image fades in.
        val drawableCrossFadeFactory: DrawableCrossFadeFactory =
            DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        // The token is read from prefs on every call. Glide's cache key for a GlideUrl is its URL
        // string, so the header does not affect caching.
        val urlWithHeaders = GlideUrl(
            url, LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer ${WatersportsApplication.prefs.token}")
                .build()
        )
        // The two branches differ only in the circle-crop transform. timeoutOf(300000) is 300,000
        // ms, which is five minutes.
        if (cropCircle == true) {
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load(urlWithHeaders)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.timeoutOf(300000))
                .listener(object : RequestListener<Drawable?> {
                    // Returning false from both callbacks lets Glide itself put the error drawable
                    // or the loaded image on the view.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                }).into(this)
        } else {
            // Same request as above but without cropping, so the image keeps its own shape.
            Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(urlWithHeaders)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .apply(RequestOptions.timeoutOf(300000))
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {

                        return false
                    }

                    override fun onResourceReady(
                        resourceToLoad: Drawable?,
                        model: Any?,
                        imageItem: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        return false
                    }

                }).into(this)


        }
    } else {
        // This picks the same error drawable as above, with the condition written the other way
        // round.
        val requestOptions = RequestOptions().placeholder(circularProgressDrawable)
            .error(if (cropCircle == true) userDrawable else brokenImage)
        // The avatar is loaded as a local drawable, with no URL or headers, and is circle-cropped
        // even when cropCircle is false or null.
        Glide.with(context)
            .setDefaultRequestOptions(requestOptions)
            .load(userDrawable)
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.timeoutOf(300000))
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {

                    return false
                }

                override fun onResourceReady(
                    resourceToLoad: Drawable?,
                    model: Any?,
                    imageItem: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {

                    return false
                }

            }).into(this)
    }
}
