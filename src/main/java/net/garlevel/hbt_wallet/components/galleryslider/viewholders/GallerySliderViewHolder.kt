/*
 * Fills one gallery page with a media model and its recorded date, formatted by
 * DateTimeFormatters. When the page is shown and the item is a video, it streams the video over
 * HTTP through the shared player. Every other bind detaches the player from the page's video view.
 */
package net.garlevel.hbt_wallet.components.galleryslider.viewholders

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.databinding.GalleryPopupViewBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.MediaModel

class GallerySliderViewHolder(val binding: GalleryPopupViewBinding, val context: Context, val player: SimpleExoPlayer) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MediaModel, isShown: Boolean) {
        binding.viewModel = item
        binding.dateEvent.text = DateTimeFormatters.formatDate(item.dateRecorded, DateTimeEnums.DATE_DATE)
        // Items of type 3 stream from the Videos endpoint while their page is shown. Other pages
        // detach the player so no earlier video shows.
        if (item.type == 3 && isShown) {
            // The system property wins if it is set. Otherwise a saved currentServer of 1 picks
            // the first host, and null, 0 or any other value picks the default. For example, null
            // becomes 0, which gives the default host.
            val baseUrl = System.getProperty("hbt.server") ?: if ((WatersportsApplication.prefs.currentServer
                            ?: 0) == 1) "https://server-one.example/" else "https://server-default.example/"
            // The base URL must end with a slash, because the path is appended directly.
            val url = "${baseUrl}api/v1/Videos/${item.docId}"
            player.playWhenReady = true
            player.repeatMode = 0
            val mediaSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent("Demo")).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
            // Preparing the shared player drops whatever media another page had loaded before.
            player.prepare(mediaSource)
            binding.videoHolder.player = player
        } else {
            binding.videoHolder.player = null
        }

    }
}
