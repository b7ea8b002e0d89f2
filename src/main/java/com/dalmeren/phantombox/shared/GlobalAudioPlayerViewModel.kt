/*
 * Plays audio app-wide and publishes its status as StateFlows: whether anything plays, the current
 * clip, the clip list, per-paragraph loading flags, and panel visibility, error, volume and
 * enabled flags. Two suspend play overloads play one URL or a list of byte chunks and report
 * through callbacks; the list overload launches a job that walks sorted clips from a start clip
 * while prefetchAudios prepares the clips ahead. A new play call or stopPlayback cancels the
 * running jobs held in playbackJob and prefetchJob.
 */
package com.dalmeren.phantombox.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import com.dalmeren.phantombox.utils.playAudio
import com.dalmeren.phantombox.utils.playAudioBytesList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.TtsApiClient

class GlobalAudioPlayerViewModel(val apiService: TtsApiClient) : ViewModel() {

    var playbackJob: Job? = null
    var autoPlayJob: Job? = null
    var prefetchJob: Job? = null
    var currentMessageId: String? = null
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying = _isPlaying.asStateFlow()

    private val _currentAudio = MutableStateFlow<BodyContent.AudioContent?>(null)
    val currentAudio = _currentAudio.asStateFlow()

    private val _audioList = MutableStateFlow<List<BodyContent.AudioContent>?>(null)
    val audioList = _audioList.asStateFlow()

    private val _messageLoading = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val messageLoading = _messageLoading.asStateFlow()

    private val _visible = MutableStateFlow(false)
    val visible = _visible.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    /**
     * Volume starts at 0.3 and playback starts enabled.
     */
    private val _volume = MutableStateFlow(0.3f)
    val volume = _volume.asStateFlow()

    private val _enabled = MutableStateFlow(true)
    val enabled = _enabled.asStateFlow()

    // The states under the names AudioPlayerActions writes them by; currentAudioState holds the
    // URL or message id now playing.
    val isPlayingState get() = _isPlaying
    val audioListState get() = _audioList
    val errorState get() = _error
    val volumeState get() = _volume
    val enabledState get() = _enabled
    val visibleState get() = _visible
    val currentAudioState = MutableStateFlow<String?>(null)

    /** Plays one audio URL (background music, an opening voice) to its end. */
    suspend fun play(url: String, onComplete: () -> Unit, onError: (Exception) -> Unit) {
        try {
            // first() suspends until the player flow emits once, then onComplete runs.
            playAudio(url).first()
            onComplete()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled caller stops instead of reporting it through
            // onError.
            throw e
        } catch (e: Exception) {
            onError(e)
        }
    }

    /** Plays a reply's TTS audio chunks in order; playAudioBytesList also caches them under messageId. */
    suspend fun play(messageId: String, audioStream: List<ByteArray>, onComplete: () -> Unit, onError: (Exception) -> Unit) {
        try {
            playAudioBytesList(audioStream, messageId).first()
            onComplete()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e)
        }
    }


    fun play(
        messageId: String,
        audioList: List<BodyContent.AudioContent>,
        onCompletion: () -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ) {
        // Tears down the previous run first: its job is cancelled and its current clip's loading
        // flag cleared before the new list is published.
        playbackJob?.cancel()
        playbackJob = null
        _isPlaying.value = false
        _currentAudio.value?.let { setMessageLoading(it.paragraphId, false) }
        _currentAudio.value = null

        _audioList.value = audioList
        _isPlaying.value = true

        playbackJob = viewModelScope.launch {
            try {
                // Clips sort by numeric paragraphId and non-numeric ids go last, so ids 2, 10, a,
                // 1 play as 1, 2, 10, a.
                val sortedList = audioList.sortedBy { it.paragraphId.toIntOrNull() ?: Integer.MAX_VALUE }
                // The start clip may be named by its paragraphId or its id; an unknown one fails
                // the run through onError.
                val startIndex = sortedList.indexOfFirst { it.paragraphId == messageId || it.id == messageId }

                if (startIndex == -1) {
                    throw IllegalStateException("Start audio not found")
                }

                // The prefetch job is launched in this coroutine's scope, so it is a child of the
                // playback job and stops with it.
                prefetchJob = prefetchAudios(sortedList, startIndex)

                for (i in startIndex until sortedList.size) {
                    // Clearing _isPlaying, as stopPlayback does, ends the loop before the next
                    // clip.
                    if (!_isPlaying.value) break

                    val audio = sortedList[i]
                    _currentAudio.value = audio

                    // The clip's paragraphId stays flagged loading while MusicUtils.prepare runs
                    // on the IO dispatcher.
                    setMessageLoading(audio.paragraphId, true)

                    val audioUrl = audio.voiceUrl
                    withContext(Dispatchers.IO) {
                        MusicUtils.prepare(audioUrl)
                    }
                    setMessageLoading(audio.paragraphId, false)
                }
                setMessageLoading(messageId, false)

                onCompletion()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e.printStackTrace()
                onError(e)
                setMessageLoading(messageId, false)
            } finally {
                // Only the run that is still current, or one whose job reference stopPlayback
                // already cleared, resets the shared state; an older run cancelled by a newer play
                // call leaves the new run's state alone.
                if (playbackJob == null || playbackJob === coroutineContext[Job]) {
                    _currentAudio.value?.let { setMessageLoading(it.paragraphId, false) }
                    _isPlaying.value = false
                    _currentAudio.value = null
                    prefetchJob?.cancel()
                    prefetchJob=null
                }
            }
        }
    }

    fun setMessageLoading(messageId: String, loading: Boolean) {
        // Writes a fresh map so the StateFlow sees a new value; removing an absent id gives an
        // equal map and no update.
        val current = _messageLoading.value.toMutableMap()
        if (loading) {
            current[messageId] = true
        } else {
            current.remove(messageId)
        }
        _messageLoading.value = current
    }

    fun stopAutoPlay() {
        autoPlayJob?.cancel()
        autoPlayJob = null
        // Also hides the panel and clears the error.
        _visible.value = false
        _error.value = null
    }

    fun stopPlayback() {
        prefetchJob?.cancel()
        prefetchJob = null

        playbackJob?.cancel()
        playbackJob = null
        // The cancelled job's finally then clears the current clip, since playbackJob is already
        // null.
        _isPlaying.value = false
    }


    private fun CoroutineScope.prefetchAudios(
        audioList: List<BodyContent.AudioContent>,
        startIndex: Int
    ): Job = launch {
        var offset = 0

        // Walks forward from the start clip, 800 ms apart, until the list ends or the job is
        // cancelled.
        while (isActive) {
            val targetIndex = startIndex + offset
            if (targetIndex >= audioList.size) break

            val audio = audioList[targetIndex]

            try {
                withContext(Dispatchers.IO){
                    MusicUtils.prepare(audio.voiceUrl)
                }
            } catch (e: Exception) {
                // 预加载失败时跳过，继续下一条
            }

            offset++
            delay(800)
        }
    }
}
