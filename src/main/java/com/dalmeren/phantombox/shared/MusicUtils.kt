package com.dalmeren.phantombox.shared

import android.media.MediaPlayer

/** Audio helpers of the paragraph player. */
object MusicUtils {
    /** Buffers the start of the audio at url in a MediaPlayer, then releases it; throws when it can't be read. */
    fun prepare(url: String) {
        val player = MediaPlayer()
        try {
            player.setDataSource(url)
            player.prepare()
        } finally {
            player.release()
        }
    }
}
