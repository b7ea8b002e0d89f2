/*
 * payload must match kind: a Ref.ObjectRef holding a MediaPlayer for 0, and an
 * ActivityResultLauncher<String> for any other value; a payload of the wrong class fails the cast.
 */
package com.dalmeren.phantombox.utils

import android.media.MediaPlayer
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.internal.Ref

// kind 为 0 时释放 MediaPlayer，否则启动图片选择
class ReleaseOrPickAction(private val payload: Any, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val player = payload as Ref.ObjectRef<MediaPlayer?>
                player.element?.let {
                    if (it.isPlaying) it.stop()
                    it.release()
                    // Clearing the ref means a repeated call finds null and does nothing.
                    player.element = null
                }
            }
            else -> {
                val launcher = payload as ActivityResultLauncher<String>
                launcher.launch("image/*")
            }
        }
    }
}
