/*
 * Drives a GlobalAudioPlayerViewModel that outside code places in audioPlayerModel; while it is
 * null, each call does nothing and no callback runs. Each call launches its work in the model's
 * viewModelScope and keeps the Job in a model field: playbackJob, autoPlayJob or prefetchJob.
 * Inside the apply blocks, a play call with extra arguments resolves to the model's own play, not
 * to this object's.
 */
package app.membership

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.AudioFileCache
import com.dalmeren.phantombox.utils.AudioPlaybackProducer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The app-wide audio player's calls: play a URL, resume background music, read a reply aloud. */
object AudioPlayerActions {

// 全局变量
var audioPlayerModel: GlobalAudioPlayerViewModel? = null

fun play(url: String, onError: (Exception) -> Unit = {}
) {
    audioPlayerModel?.apply {
        // 如果已有播放任务，先取消
        playbackJob?.cancel()
        playbackJob = null

        // 重置状态
        isPlayingState.value = false

        // 保存当前URL
        currentAudioState.value = url

        // 清除列表播放状态
        audioListState.value = null

        // 设置播放状态
        isPlayingState.value = true

        // 启动新的播放任务
        playbackJob = viewModelScope.launch {
            // Playback can end through the completion callback, the error callback or an exception
            // thrown here. Each of these resets isPlayingState and audioListState, so the flag set
            // to true above never stays on after playback stops. Only failures reach the caller's
            // onError.
            try {
                // 开始播放
                play(url,
                    onComplete = {
                        isPlayingState.value = false
                        audioListState.value = null
                    }, onError = { e ->
                        isPlayingState.value = false
                        audioListState.value = null
                        onError(e)
                    })

            } catch (e: Exception) {
                isPlayingState.value = false
                audioListState.value = null
                onError(e)
            }
        }
    }
}

fun resume(u: String?,
                   onError: (Exception) -> Unit = {}
) {
    audioPlayerModel?.apply {
        // Example: resume("a") plays a and stores it. resume(null) then plays a but stores null. A
        // further resume(null) finds no URL and reports an error, so a null argument replays the
        // last URL only once.
        val currentID = currentMessageId // 获取之前保存的URL

        // 保存当前URL
        currentMessageId = u;

        // 使用传入的URL或之前保存的URL
        val playbackUrl = u ?: currentID

        if (playbackUrl != null) {

            // 停止之前的自动播放
            stopAutoPlay()

            // 设置播放状态
            errorState.value = playbackUrl
            volumeState.value = 0.2f // 设置较低音量
            enabledState.value = true
            visibleState.value = true

            // 启动播放协程
            autoPlayJob = viewModelScope.launch {
                try {
                    // The model's own play, so that the music lives in autoPlayJob (stopAutoPlay ends it, stopPlayback doesn't).
                    play(playbackUrl, {}, onError)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        } else {
            onError(Exception("No URL provided and no previous URL available"))
        }
    }
}

/**
 * When AudioFileCache returns a non-empty list for messageId, a flow reports Playing, waits for
 * the producer and reports Completed. Otherwise, TTS audio is requested and handed to the model's
 * play, whose callbacks clear the loading flag set below.
 */
fun speakMessage(messageId: String,lastMsgContent: String,characterToneId: String,workId: String,
                         onCompletion: () -> Unit,
                         onError: (Exception) -> Unit) {
    audioPlayerModel?.apply {
        // 停止当前播放
        stopPlayback()

        // 设置加载状态
        setMessageLoading(messageId, true)

        // 启动预加载协程
        prefetchJob = viewModelScope.launch {
            try {
                // 预加载音频文件
                val audioFlow = AudioFileCache.getAudioFiles(messageId)?.let { audioFiles ->
                    if (audioFiles.isNotEmpty()) {
                        // 使用缓存文件
                        callbackFlow<AudioFileData> {
                            // 处理缓存文件流
                            send(AudioFileData.Playing)
                            // The producer plays the cached files in order and emits once after
                            // the last; then this flow reports completion and closes.
                            callbackFlow<Unit> { AudioPlaybackProducer.produce(messageId, this) }.first()
                            // first() returns after the producer's first emission and stops
                            // collecting the inner flow, so Completed follows right after it.
                            send(AudioFileData.Completed)
                            // Needed because callbackFlow throws IllegalStateException if its
                            // block returns while the channel is still open and awaitClose was
                            // never called.
                            close()
                        }
                    } else null
                } ?: run {
                    // 从API获取新的音频流
                    apiService.requestTtsAudio(lastMsgContent, characterToneId, workId,true)?.let { audioStream ->
                        play(messageId,audioStream,
                            onComplete = { setMessageLoading(messageId, false)
                                onCompletion()
                                // 播放完成回调
                            },
                            onError = { setMessageLoading(messageId, false)
                                onError(it)
                            }
                        )
                        // return@run leaves the outer run with null, so the failure branch below
                        // is skipped and audioFlow stays null. The collect below is then skipped,
                        // and completion comes only from play's callbacks.
                        return@run null
                    } ?: run {
                        // API请求失败
                        setMessageLoading(messageId, false)
                        onError(Exception("TTS request failed"))
                        return@run null
                    }
                }

                if (audioFlow != null) {
                    // 播放缓存文件
                    audioFlow.collect { audioData ->
                        when (audioData) {
                            is AudioFileData.Playing -> {
                                currentAudioState.value = messageId
                                isPlayingState.value = true
                            }

                            is AudioFileData.Completed -> {
                                isPlayingState.value = false
                                // In the cache path, the loading flag stays set for the whole
                                // playback and is cleared only here.
                                setMessageLoading(messageId, false)
                                onCompletion()
                            }

                            else -> {}
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached when the cache flow or the TTS request throws; loading is cleared so the
                // message does not stay marked as loading.
                setMessageLoading(messageId, false)
                onError(e)
            }
        }
    }
}
}

/** What the cached-reply flow of speakMessage reports. */
sealed class AudioFileData {
    object Playing : AudioFileData()
    object Completed : AudioFileData()
}
