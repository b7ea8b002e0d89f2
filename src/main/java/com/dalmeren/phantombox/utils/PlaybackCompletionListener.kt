/*
 * Acts as a MediaPlayer completion listener whose behaviour depends on kind. Kind 0 forwards
 * everything to PlayAudioBytesCallbacks.playNextOnCompletion. Any other kind releases the captured
 * player, clears ref and continues AudioPlaybackProducer.playFrom at the next index.
 */
package com.dalmeren.phantombox.utils

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class PlaybackCompletionListener(
    private val player: MediaPlayer,
    private val ref: Ref.ObjectRef<MediaPlayer?>,
    private val index: Int,
    private val list: List<String>,
    private val scope: ProducerScope<Unit>,
    private val kind: Int
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        when (this.kind) {
            0 -> {
                PlayAudioBytesCallbacks.playNextOnCompletion(player, ref, index, list, scope, mediaPlayer)
            }
            else -> {
                player.release()
                ref.element = null
                // The cast requires list to be an ArrayList at runtime; otherwise it throws.
                AudioPlaybackProducer.playFrom(list as ArrayList<String>, scope, ref, index + 1)
            }
        }
    }
}
