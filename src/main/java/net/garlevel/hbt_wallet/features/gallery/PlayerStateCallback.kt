/*
 * Callbacks that report an ExoPlayer video's duration, buffering, start and end of playback, each
 * passing a nullable Player.
 */
package net.garlevel.hbt_wallet.features.gallery

import com.google.android.exoplayer2.Player

internal interface PlayerStateCallback {
    fun onVideoDurationRetrieved(duration: Long, player: Player?)
    fun onVideoBuffering(player: Player?)
    fun onStartedPlaying(player: Player?)
    fun onFinishedPlaying(player: Player?)
}
