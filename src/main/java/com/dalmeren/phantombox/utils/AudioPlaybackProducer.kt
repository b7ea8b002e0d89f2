/*
 * Plays a message's saved audio clips one after another inside a channel producer. produce turns
 * the cached relative paths into absolute ones, starts playFrom at index 0, then suspends in
 * awaitClose. Each completion listener releases its player and calls playFrom for the next index.
 * All of them share playerRef, so the close handler can release whichever player is live. Reaching
 * the end sends a single Unit, and a playback error closes the channel with an exception.
 */
package com.dalmeren.phantombox.utils

import android.media.AudioManager
import android.media.MediaPlayer
import com.dalmeren.phantombox.PhantomBoxApp
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AudioPlaybackProducer {

    companion object {
        suspend fun produce(messageId: String, scope: ProducerScope<Unit>) {
            val filePaths = AudioFileCache.getAudioFiles(messageId)
                if (filePaths.isNullOrEmpty()) {
                    // A missing or empty cache entry ends the flow with an error instead of
                    // sending anything.
                    scope.close(Exception("No saved audio files found for messageId: $messageId"))
                    return
                }
                val context = AudioFileCache.appContextHolder?.target as PhantomBoxApp? ?: run {
                    scope.close(Exception("Context is null"))
                    return
                }
                val fullFilePaths = ArrayList<String>(filePaths.size).apply {
                    filePaths.forEach { filePath ->
                        add(File(context.filesDir, filePath).absolutePath)
                    }
                }
                val playerRef = Ref.ObjectRef<MediaPlayer?>()

                // Start playback with the first file (index 0)
                playFrom(fullFilePaths, scope, playerRef, 0)

                // awaitClose suspends until the channel is closed or cancelled,
                // then releases the player that is still held.
                scope.awaitClose {
                    playerRef.element?.release()
                    playerRef.element = null
                }
            }

        fun playFrom(
            fullFilePaths: ArrayList<String>,
            scope: ProducerScope<Unit>,
            playerRef: Ref.ObjectRef<MediaPlayer?>,
            index: Int
        ) {
            // Past the last clip the channel is not closed here; it stays open until the collector
            // cancels it.
            if (index >= fullFilePaths.size) {
                // All files have been played; notify the collector
                scope.trySend(Unit)
                return
            }
            val player = MediaPlayer().apply {
                setDataSource(fullFilePaths[index])
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                prepareAsync()
                setOnPreparedListener { start() }
                setOnCompletionListener {
                    release()
                    playerRef.element = null
                    playFrom(fullFilePaths, scope, playerRef, index + 1)
                }
                setOnErrorListener { mp, what, extra ->
                    release()
                    playerRef.element = null
                    val exception = Exception("Playback failed at index $index")
                    scope.close(exception) // Close the channel with the error
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener and the chain stops at this index.
                    true
                }
            }
            playerRef.element = player
        }
    }
}
