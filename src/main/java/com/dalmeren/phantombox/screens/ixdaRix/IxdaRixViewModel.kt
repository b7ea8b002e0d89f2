/*
 * Backs the voice picker and mixing screen. It loads a paged, tab-filtered voice list from the
 * repository into one StateFlow and keeps the mix settings in a second one. Single-voice playback
 * and mix preview share one playbackJob, and currentPreviewType records which of the two is
 * running. Because of this, starting one always calls stopPlayback first, which cancels the job
 * and clears that kind's on-screen flag. Every edit to the mix also empties previewUrl.
 */
package com.dalmeren.phantombox.screens.ixdaRix

import app.ixdarix.PreviewVoiceSuspendLambda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixdarix.IxdaRixTask
import app.ixdarix.PreviewCache
import app.ixdarix.PreviewType
import app.ixdarix.BasicSoundLibraryState as SoundLibraryState
import app.repository.IxdaRixRepository
import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.model.TonePageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class IxdaRixViewModel(
    val repository: IxdaRixRepository
) : ViewModel() {

    /**
     * Starts on page 1 with hasMore true. The init block then fills the first page and recomputes
     * hasMore.
     */
    internal val mutableVoiceFiles = MutableStateFlow(
        SoundLibraryState(
            currentPage = 1,
            voiceFiles = emptyList(),
            hasMore = true,
            isRefreshing = false,
            isLoadingMore = false
        )
    )
    val voiceFiles: StateFlow<SoundLibraryState> = mutableVoiceFiles.asStateFlow()

    val mutableUiState = MutableStateFlow(IxdaRixUiState())
    val uiState: StateFlow<IxdaRixUiState> = mutableUiState.asStateFlow()

    val currentScreen: MutableState<String> = mutableStateOf("SelectVoiceScreen")
    /**
     * Tab index: fetchVoiceFiles maps 1 and 2 to their own tags, and 0 or any other index to the
     * recommended tag.
     */
    val selectedTab = mutableStateOf(0)

    /**
     * Holds whichever playback is running, a single voice file or the mix preview, so stopPlayback
     * can cancel either one.
     */
    private var playbackJob: Job? = null
    private var loadMoreJob: Job? = null
    /**
     * Each fetchVoiceFiles call overwrites this flag, and loadMoreData reads it right after its
     * own fetch.
     */
    private var lastFetchFailed = false
    var previewHandle: PreviewCache? = null
    /**
     * Tells stopPlayback which flag to undo: the row's playing mark or previewBool.
     */
    internal var currentPreviewType: PreviewType = PreviewType.NONE
    private var currentPlayingVoiceId: String? = null
    /**
     * Used for both skip/take and the hasMore test.
     */
    internal val pageSize = 20

    init {
        viewModelScope.launch {
            val files = fetchVoiceFiles(1, selectedTab.value)
            // A full page of 20 means more may follow; a shorter or empty result sets hasMore to
            // false.
            mutableVoiceFiles.value = mutableVoiceFiles.value.copy(voiceFiles = files, hasMore = files.size >= pageSize)
        }
    }

    internal suspend fun fetchVoiceFiles(page: Int, selectedTab: Int): List<VoiceFile> {
        val result = try {
            // Pages are 1-based: page 3 gives skip 40 and take 20.
            val response = repository.ixdaRixApi.findTonePage(
                TonePageRequest(
                    tag = when (selectedTab) {
                        1 -> "男声"
                        2 -> "女声"
                        else -> "推荐"
                    },
                    skip = (page - 1) * pageSize,
                    take = pageSize
                )
            )
            lastFetchFailed = false
            // Rows start with isPlaying false; markSelectedVoiceFile sets the flag later.
            response.list.map { item ->
                VoiceFile(
                    id = item.voiceId,
                    url = item.audioUrl,
                    name = item.title,
                    avatarUrl = "",
                    tags = item.tagList,
                    isPlaying = false
                )
            }
        } catch (e: Exception) {
            // Any failure yields an empty list and sets lastFetchFailed, so callers can tell an
            // error from an empty page.
            e.printStackTrace()
            lastFetchFailed = true
            emptyList()
        }
        return result
    }

    /**
     * A null voiceId clears every row's playing mark, and a null url is passed to the task as an
     * empty string.
     */
    fun startPreview(voiceId: String?, url: String?, type: PreviewType) {
        stopPlayback()
        currentPlayingVoiceId = voiceId
        currentPreviewType = type
        if (type == PreviewType.VOICE_FILE) {
            markSelectedVoiceFile(voiceId)
        }
        playbackJob = viewModelScope.launch {
            IxdaRixTask(1, this@IxdaRixViewModel, url ?: "").run()
        }
    }

    /**
     * Cancels first, then undoes the visible state of the kind that was playing, then resets the
     * type to NONE. A second call therefore only cancels a null job.
     */
    fun stopPlayback() {
        playbackJob?.cancel()
        playbackJob = null
        when (currentPreviewType) {
            PreviewType.VOICE_FILE -> {
                currentPlayingVoiceId = null
                markSelectedVoiceFile(null)
            }
            PreviewType.PREVIEW -> {
                mutableUiState.value = mutableUiState.value.copy(previewBool = false)
            }
            PreviewType.NONE -> {}
        }
        currentPreviewType = PreviewType.NONE
    }

    fun onVoiceFileClick(voiceFile: VoiceFile) {
        // Tapping the row that is already playing stops it; tapping any other row replaces the
        // current playback.
        val isSamePlaying = currentPreviewType == PreviewType.VOICE_FILE && currentPlayingVoiceId == voiceFile.id
        if (isSamePlaying) {
            stopPlayback()
            return
        }
        if (currentPreviewType == PreviewType.PREVIEW) {
            mutableUiState.value = mutableUiState.value.copy(previewBool = false)
        }
        startPreview(voiceFile.id, voiceFile.url, PreviewType.VOICE_FILE)
    }

    // 切换“推荐/男声/女声”标签：从第一页重新加载该标签的音色
    fun selectTab(index: Int) {
        // Reselecting the current tab does nothing, so the list is not reloaded.
        if (selectedTab.value == index) return
        selectedTab.value = index
        // Cancels a pending page load and resets isLoadingMore, since the cancelled job can no
        // longer clear it. isRefreshing then blocks loadMoreData until the new first page arrives.
        loadMoreJob?.cancel()
        mutableVoiceFiles.value = mutableVoiceFiles.value.copy(isRefreshing = true, isLoadingMore = false)
        viewModelScope.launch {
            val files = fetchVoiceFiles(1, index)
            mutableVoiceFiles.value = mutableVoiceFiles.value.copy(
                voiceFiles = files, currentPage = 1, hasMore = files.size >= pageSize, isRefreshing = false
            )
        }
    }

    // 加载当前标签的下一页
    fun loadMoreData() {
        val state = mutableVoiceFiles.value
        // Prevents overlapping loads and stops once a short page has shown the end.
        if (state.isRefreshing || state.isLoadingMore || !state.hasMore) return
        mutableVoiceFiles.value = state.copy(isLoadingMore = true)
        loadMoreJob = viewModelScope.launch {
            // Uses the page captured before isLoadingMore was set: after page 2, this fetches page
            // 3.
            val next = state.currentPage + 1
            val files = fetchVoiceFiles(next, selectedTab.value)
            // If selectTab cancelled this job during the fetch, execution stops here, so the old
            // tab's rows are never appended.
            ensureActive()
            // On failure, currentPage and hasMore stay as they were, so the next call retries the
            // same page.
            if (lastFetchFailed) {
                mutableVoiceFiles.value = mutableVoiceFiles.value.copy(isLoadingMore = false)
                return@launch
            }
            // Example: page 2 returning 20 rows sets currentPage to 2 and keeps hasMore true,
            // while returning 7 rows sets hasMore to false.
            mutableVoiceFiles.value = mutableVoiceFiles.value.copy(
                voiceFiles = mutableVoiceFiles.value.voiceFiles + files, currentPage = next,
                hasMore = files.size >= pageSize, isLoadingMore = false
            )
        }
    }

    // 调整某个已选音色的权重；试听地址随之失效
    fun setVoiceWeight(voiceFile: VoiceFile, weight: Int) {
        mutableUiState.value = mutableUiState.value.copy(
            selectedVoices = mutableUiState.value.selectedVoices.map { if (it.voiceFile?.id == voiceFile.id) it.copy(weight = weight) else it },
            previewUrl = ""
        )
    }

    fun setSpeed(speed: Float) {
        // Like a weight change, a speed or pitch change invalidates the cached preview address.
        mutableUiState.value = mutableUiState.value.copy(speed = speed, previewUrl = "")
    }

    fun setPitch(pitch: Int) {
        mutableUiState.value = mutableUiState.value.copy(pitch = pitch, previewUrl = "")
    }

    // 试听当前配方；正在试听时再点则停止
    fun togglePreview() {
        stopPlayback()
        if (mutableUiState.value.previewBool) {
            mutableUiState.value = mutableUiState.value.copy(previewBool = false)
            return
        }
        mutableUiState.value = mutableUiState.value.copy(previewBool = true)
        // Runs in playbackJob, so stopPlayback cancels it the same way as a voice-file preview.
        playbackJob = viewModelScope.launch { PreviewVoiceSuspendLambda(this@IxdaRixViewModel)() }
    }

    /**
     * Removes every entry with the same voice id, or adds the voice only while fewer than four are
     * chosen. A fifth voice is not added, but playback still stops and previewUrl is still
     * cleared.
     */
    fun toggleSelectedVoice(voice: SelectedVoice) {
        val currentList = mutableUiState.value.selectedVoices.toMutableList()
        val exist = currentList.any { it.voiceFile?.id == voice.voiceFile?.id }
        if (exist) {
            currentList.removeAll { it.voiceFile?.id == voice.voiceFile?.id }
        } else if (currentList.size < 4) {
            currentList.add(voice)
        }

        // 当选择单个音色时重置播放参数
        val isSingleSelection = currentList.size == 1 && currentList.contains(voice)

        // 确保切换音色时立即停止当前的合成
        stopPlayback()

        mutableUiState.value = mutableUiState.value.copy(
            selectedVoices = currentList,
            speed = if (isSingleSelection) 1.25f else mutableUiState.value.speed,
            pitch = if (isSingleSelection) 0 else mutableUiState.value.pitch,
            previewUrl = ""
        )
    }

    /**
     * Marks only the rows whose id matches, and a null id clears all marks. The compareAndSet loop
     * rereads and retries if another update replaced the list between the read and the write, so
     * that update is not lost.
     */
    private fun markSelectedVoiceFile(voiceId: String?) {
        currentPlayingVoiceId = voiceId
        while (true) {
            val current = mutableVoiceFiles.value
            val updated = current.voiceFiles.map { vf ->
                vf.copy(isPlaying = vf.id == voiceId)
            }
            if (mutableVoiceFiles.compareAndSet(
                    current,
                    current.copy(voiceFiles = updated)
                )
            ) break
        }
    }
}
