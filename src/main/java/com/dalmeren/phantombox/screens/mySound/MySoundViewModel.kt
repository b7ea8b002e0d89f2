/*
 * Loads the user's personal tones page by page into one MySoundUiState flow, and plays one entry's
 * audio at a time. loadMySounds resets the list to page one and loadMore appends the next page.
 * Both go through loadPage, which maps each response item to a MySoundState. Refresh and load-more
 * flags keep the two loads from overlapping. Playback keeps the playing id and its job privately
 * and mirrors them into each row's isPlaying flag.
 */
package com.dalmeren.phantombox.screens.mySound

import android.util.Log
import app.mysound.ui.MySoundUiState
import app.repository.RoleCreateRepository
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.model.FindUserPersonalTonePageRequest
import com.dalmeren.phantombox.utils.playAudio
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MySoundViewModel(private val mySoundRepository: RoleCreateRepository) : ViewModel() {
    // region 对外稳定状态
    internal val _uiState = MutableStateFlow(
        MySoundUiState(mySounds = emptyList(), currentPage = 1)
    )
    val uiState: StateFlow<MySoundUiState> = _uiState.asStateFlow()
    // endregion

    // region 内部播放控制
    private var playingSoundId: String? = null
    private var playJob: Job? = null
    // endregion

    // region 其他 UI 状态
    private val selectedVoiceId = mutableStateOf("")

    // 当前页面名
    val currentScreen = mutableStateOf("SelectVoiceScreen")
    // endregion

    // region 分页参数
    internal val pageSize = 20
    // endregion

    init {
        viewModelScope.launch { uiState.collect {
            Log.d(
                "MySoundViewModel",
                "Loaded page from uiState: ${uiState.value.mySounds}"
            )
        } }
    }

    // 分页加载函数
    suspend fun loadPage(page: Int): List<MySoundState> {
        // Page 1 skips 0 items and page 3 skips 40.
        val skipCount = (page - 1) * pageSize
        val req = FindUserPersonalTonePageRequest(
            skip = skipCount,
            take = pageSize
        )
        val resp = mySoundRepository.createRoleApi.fetchPersonalTonePage(req)
        // Only the voice id of each timbre weight is kept; the VoiceFile name, avatar, URL and
        // tags stay blank.
        return resp.list.map { item ->
            MySoundState(
                id = item.id,
                name = item.characterName,
                date = 0L, // the tone page items carry no creation time
                functionBool = false,
                selectedVoices = item.toneParam.timbre_weights.map { weight ->
                    SelectedVoice(
                        weight = weight.weight,
                        voiceFile = VoiceFile(
                            id = weight.voice_id,
                            name = "",
                            avatarUrl = "",
                            url = "",
                            tags = emptyList(),
                            isPlaying = false
                        )
                    )
                },
                speed = item.toneParam.speed,
                pitch = item.toneParam.pitch,
                voiceURL = item.voiceURL
            )
        }
    }

    // region 业务方法
    fun getSelectedVoiceId(): String {
        return selectedVoiceId.value
    }

    /**
     * Loads the first page again. roleName is the voice the role uses now, chosen from the start.
     */
    fun loadMySounds(roleName: String?) {
        // A null or empty roleName keeps the current selection.
        if (!roleName.isNullOrEmpty()) selectedVoiceId.value = roleName
        _uiState.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            // A failed load shows an empty list, and hasMore becomes false because 0 is not 20.
            val list = try { loadPage(1) } catch (e: Exception) { emptyList() }
            // A full page of 20 sets hasMore even if nothing follows; the next loadMore then gets
            // an empty page and clears it.
            _uiState.update { it.copy(mySounds = list, currentPage = 1, hasMore = list.size == pageSize, isRefreshing = false) }
        }
    }

    // 加载下一页并追加；不满一页说明没有更多
    fun loadMore() {
        val state = _uiState.value
        // Skips while a refresh or another load-more is running, or after a short page.
        if (state.isRefreshing || state.isLoadingMore || !state.hasMore) return
        _uiState.update { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            // Uses the state read before launch, so with currentPage 2 this fetches page 3 (skip
            // 40).
            val next = state.currentPage + 1
            val list = try { loadPage(next) } catch (e: Exception) { null }
            // On failure only the loading flag is reset, so a later call retries the same page.
            if (list == null) {
                _uiState.update { it.copy(isLoadingMore = false) }
                return@launch
            }
            _uiState.update {
                it.copy(mySounds = it.mySounds + list, currentPage = next, hasMore = list.size == pageSize, isLoadingMore = false)
            }
        }
    }

    fun selectVoice(voiceId: String) {
        // Choosing the already selected id clears it, so a second tap deselects.
        selectedVoiceId.value = if (getSelectedVoiceId() == voiceId) "" else voiceId
    }

    fun togglePlayback(mySoundState: MySoundState) {
        val targetId = mySoundState.id
        // 再次点击正在播放的条目则停止播放
        if (playingSoundId == targetId) {
            stopPlayback()
            return
        }
        // 直接播放 URL
        val url = mySoundState.voiceURL

        // 切歌：停止当前
        stopPlayback()
        // 更新 UI 标记
        playingSoundId = targetId
        // The id is set after stopPlayback, which nulls it, so only the target row is marked as
        // playing.
        updatePlayingFlags(targetId)

        // 直接启动媒体源播放
        playJob = viewModelScope.launch {
            // Any value from the playAudio flow ends playback and clears every row's isPlaying
            // flag.
            playAudio(url).collect { stopPlayback() }
        }
    }



    /**
     * Sets isPlaying only on the row with a matching id; null clears it on all rows.
     */
    private fun updatePlayingFlags(activeId: String?) {
        // 原子更新：单次构造新列表
        _uiState.update { prev ->
            val updatedPlay = prev.mySounds.map { it.copy(isPlaying = it.id == activeId) }
            prev.copy(mySounds = updatedPlay)
        }
    }

    /**
     * A null or unknown id clears functionBool on every row.
     */
    fun updateFunctionFlags(activeId: String?) {
        // 原子更新：单次构造新列表
        _uiState.update { prev ->
            val updatedFuncs = prev.mySounds.map { it.copy(functionBool = it.id == activeId) }
            prev.copy(mySounds = updatedFuncs)
        }
    }

    fun stopPlayback() {
        playJob?.cancel()
        playJob = null
        playingSoundId = null
        updatePlayingFlags(null)
    }
    // endregion
}
