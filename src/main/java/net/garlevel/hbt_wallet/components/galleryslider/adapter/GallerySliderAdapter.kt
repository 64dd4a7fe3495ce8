/*
 * Pages through a list of media models, with one ExoPlayer built when the adapter is created and
 * handed to every view holder. The caller sets currentPosition to the page on screen. Each bind
 * compares its position with currentPosition, so only that page records its image in currentImage
 * and attaches the player. The other pages detach it. handlePlayerState either starts playback or
 * stops it, then rebinds everything so the page that owns the player is chosen again. stopPlayer
 * releases the player for good.
 */
package net.garlevel.hbt_wallet.components.galleryslider.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import net.garlevel.hbt_wallet.components.galleryslider.viewholders.GallerySliderViewHolder
import net.garlevel.hbt_wallet.databinding.GalleryPopupViewBinding
import net.garlevel.hbt_wallet.extentions.loadImage
import net.garlevel.hbt_wallet.features.gallery.PlayerStateCallback
import net.garlevel.hbt_wallet.models.MediaModel

class GallerySliderAdapter(val linkList: List<MediaModel>?, val type: String, val context: Context) : RecyclerView.Adapter<GallerySliderViewHolder>(), PlayerStateCallback {

    /**
     * Reads the position of the page shown, which the fragment sets as pages snap.
     * With an empty list this throws.
     */
    val media: MediaModel?
        get() = linkList?.get(currentPosition)

    val currentMediaImage: ImageView?
        get() = currentImage

    /**
     * Null until the page at currentPosition has been bound. It then keeps that page's ImageView
     * until another bind for the shown position replaces it.
     */
    var currentImage: ImageView? = null
    /**
     * Changing this does not move the player by itself. Only the next bind does that, for example
     * the notifyDataSetChanged in handlePlayerState.
     */
    var currentPosition: Int = 0

    /**
     * A single instance for the whole adapter, so at most one page plays at a time. Each prepare
     * in a holder replaces the media the player had before.
     */
    private val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context)).setTrackSelector(DefaultTrackSelector(context)).setLoadControl(DefaultLoadControl()).build()

    /**
     * Release comes after stop. A released ExoPlayer cannot be prepared again, and this adapter
     * keeps no way to build a new one.
     */
    fun stopPlayer() {
        this.player.stop()
        this.player.release()
    }

    /**
     * With true, playback starts as soon as the player is ready. With false, the player stops and
     * drops its current media.
     */
    fun handlePlayerState(isVideo: Boolean) {
        if (isVideo) {
            this.player.playWhenReady = isVideo
        } else {
            this.player.stop()
        }
        // Rebinding every item makes a shown video page prepare its source again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list gives zero pages, so no bind runs for it.
        return linkList?.size ?: 0
    }

    override fun onBindViewHolder(holder: GallerySliderViewHolder, position: Int) {
        // Only the page shown sets the image and takes the player, not a neighbour bound ahead.
        val isShown = position == currentPosition

        // This bind only runs for positions below getItemCount, which is 0 when the list is null.
        val model = linkList!![position]
        holder.binding.imageHolder.loadImage(model.docId, isGallerySlider = true)
        if (isShown) currentImage = holder.binding.imageHolder
        holder.bind(model, isShown)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GallerySliderViewHolder {
        val binding = GalleryPopupViewBinding.inflate(LayoutInflater.from(context), parent, false)
        // Every holder gets the same player, so which page shows video depends only on the isShown
        // flag passed to bind.
        return GallerySliderViewHolder(binding, context, player)
    }

    override fun onVideoBuffering(player: Player?) {
    }

    override fun onVideoDurationRetrieved(duration: Long, player: Player?) {
    }

    override fun onFinishedPlaying(player: Player?) {
    }

    override fun onStartedPlaying(player: Player?) {
    }
}
