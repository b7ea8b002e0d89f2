/*
 * Wraps Android MediaPlayer playback in cold callbackFlow streams, so each collection builds its
 * own player, prepares it asynchronously and starts it from the prepared callback. Completion
 * emits Unit through trySend, while a player error releases the player and closes the flow. Each
 * awaitClose block stops and releases whatever player is still live when the collector cancels or
 * the flow closes. The byte-based variants first write the audio to temporary files. The list
 * variant chains one player per clip through completion callbacks, so the clips play strictly in
 * order.
 */
package com.dalmeren.phantombox.utils

import android.media.AudioManager
import android.media.MediaPlayer
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Suppress("DEPRECATION")
fun playAudio(url: String): Flow<Unit> {
    return callbackFlow {
        // Set once a listener has released the player, so awaitClose skips isPlaying, which a
        // released MediaPlayer rejects with IllegalStateException.
        var released = false
        val mediaPlayer = MediaPlayer().apply {
            setDataSource(url)
            prepareAsync()
            setOnPreparedListener { start() }
            // Emits one Unit but does not close the flow, so the collector stays suspended until
            // it cancels; awaitClose then calls release a second time.
            setOnCompletionListener {
                trySend(Unit)
                release()
                released = true
            }
            setOnErrorListener { _, _, _ ->
                release()
                released = true
                // Closing with no cause completes the flow normally rather than throwing into the
                // collector.
                this@callbackFlow.close()
                true
            }
        }
        awaitClose {
            if (!released && mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        }
    }
}

@Suppress("DEPRECATION")
fun playAudioBytes(audioBytes: ByteArray): Flow<Unit> {
    return callbackFlow {
        // 创建唯一的临时文件（每次调用生成新文件）
        val tempFile = File.createTempFile("audio", ".mp3")

        // The finally block runs only after awaitClose resumes, so the temp file stays on disk for
        // the whole playback and is deleted on cancellation and on error alike.
        try {
            // 写入音频数据
            FileOutputStream(tempFile).use { it.write(audioBytes) }

            var released = false
            // 配置 MediaPlayer
            val mediaPlayer = MediaPlayer().apply {
                setDataSource(tempFile.absolutePath)
                prepareAsync()

                setOnPreparedListener { start() }

                setOnCompletionListener {
                    trySend(Unit)
                    release()
                    released = true
                }

                setOnErrorListener { _, _, _ ->
                    release()
                    released = true
                    this@callbackFlow.close()
                    true
                }
            }

            awaitClose {
                if (!released && mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
                mediaPlayer.release()
            }

        } finally {
            tempFile.delete()
        }
    }
}

@Suppress("DEPRECATION")
fun playAudioBytesList(audioList: List<ByteArray>, messageId: String): Flow<Unit> {
    return callbackFlow {
        // An empty list fails the flow at once with an exception, and nothing is emitted.
        if (audioList.isEmpty()) {
            close(Exception("Audio list is empty"))
            return@callbackFlow
        }

        // 创建临时文件列表
        val tempFiles = mutableListOf<File>()

        // A zero-length clip aborts the whole list, and the catch deletes only the files already
        // written. For example, an empty second item removes just the first clip's file before the
        // flow closes with that exception.
        try {
            // 第一步：将所有音频数据写入临时文件（保持顺序）
            audioList.forEachIndexed { index, audioBytes ->
                if (audioBytes.isEmpty()) {
                    throw Exception("Audio data at index $index is empty")
                }

                val tempFile = File.createTempFile("audio_$index", ".mp3")
                FileOutputStream(tempFile).use { it.write(audioBytes) }
                tempFiles.add(tempFile)
            }
        } catch (e: Exception) {
            tempFiles.forEach { it.delete() } // 清理已创建的文件
            close(e)
            return@callbackFlow
        }

        // 保存音频文件到缓存
        AudioFileCache.save(
            audioList,
            messageId = messageId
        ){ success ->
            if (!success) {
                println("messageId：$messageId, playAudioBytesList: 保存音频文件失败")
            }else{
                println("messageId：$messageId, playAudioBytesList: 音频文件保存成功")

            }
        }

        // 使用引用来存储当前播放器
        var currentPlayer: MediaPlayer? = null

        // Called once per clip, because each completion callback releases its player and calls
        // playNext with the next index. For three clips this runs playNext(0), (1) and (2), and
        // then playNext(3) emits the single Unit. The flow stays open after that until the
        // collector cancels.
        fun playNext(index: Int) {
            if (index >= tempFiles.size) {
                // 所有音频播放完成
                trySend(Unit)
                return
            }

            val player = MediaPlayer().apply {
                setDataSource(tempFiles[index].absolutePath)
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                prepareAsync()

                setOnPreparedListener { start() }

                setOnCompletionListener {
                    release()
                    currentPlayer = null

                    // 播放下一个音频
                    playNext(index + 1)
                }

                // A failure at any index ends the whole sequence with an exception, so later clips
                // never play; awaitClose still deletes every temp file.
                setOnErrorListener { _, _, _ ->
                    release()
                    currentPlayer = null

                    // 静默清理，不记录错误
                    val error = Exception("Playback failed at index $index")
                    close(error)
                    true
                }
            }

            // Holds only the player in flight, which is the one awaitClose must stop and release.
            currentPlayer = player
        }

        // 开始顺序播放
        playNext(0)

        // Runs on cancellation, on an error close or when the collector exits. It is the only
        // place the temp files are deleted once they have been written successfully.
        awaitClose {
            currentPlayer?.let { player ->
                if (player.isPlaying) player.stop()
                player.release()
            }
            currentPlayer = null
            // 静默清理临时文件
            tempFiles.forEach { it.delete() }
        }
    }
}


@Suppress("DEPRECATION")
fun playBackgroundMusic(
    url: String,
    volume: Float = 0.3f,
    loop: Boolean = true
): Flow<Unit> {
    // Sets no completion listener and never emits. With looping on, the flow lasts until the
    // collector cancels or an error closes it with an exception. The volume is applied equally to
    // both channels, so the default puts 0.3 on left and right.
    return callbackFlow {
        var released = false
        val mediaPlayer = MediaPlayer().apply {
            // 配置媒体播放器为背景音乐流类型
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            // 设置数据源
            setDataSource(url)
            // 设置音量（左右声道相同）
            setVolume(volume, volume)
            // 设置循环播放
            isLooping = loop
            // 异步准备
            prepareAsync()

            // 准备完成后开始播放
            setOnPreparedListener { start() }

            // 错误处理：释放播放器并以异常关闭流
            setOnErrorListener { _, _, _ ->
                release()
                released = true
                this@callbackFlow.close(Exception("Background music playback failed"))
                true
            }
        }

        awaitClose {
            // 协程取消时，停止并释放播放器
            if (!released && mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        }
    }
}
