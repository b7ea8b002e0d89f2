package com.dalmeren.phantombox.utils

import android.media.MediaPlayer
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

/** The steps of playAudioBytesList's player chain. */
object PlayAudioBytesCallbacks {
    /** When the flow closes: stops and releases the current player, clears the reference and deletes the temp files. */
    fun cleanup(player: Ref.ObjectRef<MediaPlayer?>, tempFilePaths: ArrayList<String>) {
        player.element?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        player.element = null
        tempFilePaths.forEach { File(it).delete() }
    }

    /** A clip finished: releases its player and starts the next file of the list. */
    fun playNextOnCompletion(
        player: MediaPlayer, ref: Ref.ObjectRef<MediaPlayer?>, index: Int, list: List<String>,
        scope: ProducerScope<Unit>, mediaPlayer: MediaPlayer
    ) {
        player.release()
        ref.element = null
        AudioPlaybackProducer.playFrom(ArrayList(list), scope, ref, index + 1)
    }

    /** A clip failed: releases its player and ends the flow with the failing index. */
    fun onPlaybackError(
        player: MediaPlayer, ref: Ref.ObjectRef<MediaPlayer?>, scope: ProducerScope<Unit>, index: Int,
        mediaPlayer: MediaPlayer, what: Int, extra: Int
    ): Boolean {
        player.release()
        ref.element = null
        scope.close(Exception("Playback failed at index $index"))
        return true
    }
}
