package com.dalmeren.phantombox.utils

import android.media.MediaPlayer
import java.io.File
import kotlin.jvm.internal.Ref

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
}
