/*
 * Acts as a MediaPlayer error listener whose behaviour depends on kind. Kind 0 returns whatever
 * PlayAudioBytesCallbacks.onPlaybackError returns. Any other kind releases the captured player,
 * clears ref and closes the channel with an exception naming the failed index.
 */
package com.dalmeren.phantombox.utils

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class PlaybackErrorListener(
    private val player: MediaPlayer,
    private val ref: Ref.ObjectRef<MediaPlayer?>,
    private val scope: ProducerScope<Unit>,
    private val index: Int,
    private val kind: Int
) : MediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        return when (this.kind) {
            0 -> {
                PlayAudioBytesCallbacks.onPlaybackError(player, ref, scope, index, mediaPlayer, what, extra)
            }
            else -> {
                player.release()
                ref.element = null
                scope.close(Exception("Playback failed at index $index"))
                // Reports the error as handled, so no completion callback follows.
                true
            }
        }
    }
}
