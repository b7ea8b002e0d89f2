/*
 * Backs the voice picker: it pages voices from the tone-square API into a StateFlow list, tracks
 * which voice is chosen for confirmation and which is marked playing, and hands the chosen voice
 * back to the previous screen as JSON. Pages come from the companion's loadVoicePage, first from
 * init and then from loadMore, which appends. The chosen id (selectedFilter) and the playing id
 * (selectedVoiceId) are kept apart, so previewing a voice does not change the selection.
 */
package com.dalmeren.phantombox.screens.selectVoice

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.model.FindUserToneSquarePageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.SelectVoiceRepository
import app.selectvoice.ui.SelectVoiceUiState
import androidx.navigation.NavController
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SelectVoiceViewModel(private val repository: SelectVoiceRepository):ViewModel() {
    internal val voiceListState = MutableStateFlow(SelectVoiceUiState())
    val voiceListFlow = voiceListState.asStateFlow()
    internal val pageSize = 20
    val pageIndex = mutableStateOf(0)
    private val selectedFilter = mutableStateOf("")
    // 播放相关状态
    private var playJob: Job? = null
    private var selectedVoiceId: String? = null
    init {
        viewModelScope.launch {
            setSelectedVoiceId(null)
            voiceListState.update { it.copy(isRefreshing = true)}
            // pageIndex starts at 0, so the first load asks for page 1, which loadVoicePage turns
            // into skip 0, take 20.
            val list = loadVoicePage(this@SelectVoiceViewModel,pageIndex.value + 1, 0)
            // A full page of 20 means more may follow; a failed load returns an empty list, so it
            // also ends paging.
            voiceListState.update {
                it.copy(
                    isRefreshing = false,
                    voiceFiles = list,
                    hasMore = list.size == pageSize
                )
            }
        }
    }

    fun getSelectedFilter(): String {
        return selectedFilter.value
    }

    // The screen opens with the role's current voice (caseId) already chosen.
    fun loadVoices(caseId: String?) {
        if (!caseId.isNullOrEmpty()) selectedFilter.value = caseId
    }

    // 加载下一页，追加到列表末尾；不满一页说明已经没有更多
    fun loadMore() {
        val state = voiceListState.value
        // Nothing happens while the first load or another page load runs, or once a short page has
        // been seen.
        if (state.isRefreshing || state.isLoadingMore || !state.hasMore) return
        voiceListState.update { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            // The page number comes from the state read before isLoadingMore was set; the result
            // is appended to whatever list is current when it arrives.
            val next = state.currentPage + 1
            val list = loadVoicePage(this@SelectVoiceViewModel, next, 0)
            voiceListState.update {
                it.copy(isLoadingMore = false, voiceFiles = it.voiceFiles + list, currentPage = next, hasMore = list.size == pageSize)
            }
        }
    }

    // 确认：把选中的音色交回上一页（创建角色页读取 "selectVoice"），未选中时提示
    fun selectingVoice(state: SelectVoiceUiState, navController: NavController, toast: NativeToast) {
        // Looks the chosen id up in the loaded list; an id not in the list counts as no selection.
        val voice = state.voiceFiles.firstOrNull { it.id == getSelectedFilter() }
        if (voice == null) {
            toast.show("请选择音色")
            return
        }
        stopPlayback()
        // The result is stored on the previous entry before popping, with isPlaying cleared, so
        // that screen reads a stopped voice under the key selectVoice.
        navController.previousBackStackEntry?.savedStateHandle?.set("selectVoice", Json.encodeToString(voice.copy(isPlaying = false)))
        navController.popBackStack()
    }

    // 再次选中同一项时取消选中
    fun toggleFilter(voiceId: String) {
        selectedFilter.value = if (getSelectedFilter() == voiceId) "" else voiceId
    }

    companion object {
        // 按页加载音色列表，出错时返回空列表
        suspend fun loadVoicePage(
            model: SelectVoiceViewModel,
            page: Int,
            roleType: Int
        ): List<VoiceFile> {
            // Pages are 1-based: page 3 gives skip 40 and take 20.
            val index = page - 1
            val pageSize = model.pageSize

            val apiResponse = try {
                val request = FindUserToneSquarePageRequest(
                    skip = index * pageSize,
                    take = pageSize,
                    characterName = when (roleType) {
                        // roleType 1 and 2 each pick one voice name and any other value picks the
                        // third; the callers here pass 0.
                        1 -> "男声"
                        2 -> "女声"
                        else -> "全部性别"
                    },
                    tag="",
                )

                model.repository.selectVoiceApi.findUserToneSquarePage(request)
            } catch (e: Exception) {
                e.printStackTrace()
                return emptyList()
            }

            // Mapping errors also give an empty list, and every mapped voice starts with isPlaying
            // false.
            return try {
                apiResponse.list
                    .map { voice ->
                        VoiceFile(
                            id = voice.id,
                            url = voice.voiceURL,
                            name = voice.characterName,
                            avatarUrl = voice.urlPath,
                            tags = voice.tagList,
                            isPlaying = false
                        )
                    }

            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    // 停止播放
    fun stopPlayback() {
        playJob?.cancel()
        playJob = null
        selectedVoiceId = null
        // Clearing the id unmarks every voice in the list.
        setSelectedVoiceId(null)
    }

    // 切换播放：再次点击当前音频时停止
    fun togglePlayback(voice: VoiceFile) {
        val id = voice.id

        // Tapping the voice already marked stops it instead of restarting it.
        if (selectedVoiceId == id) {
            stopPlayback()
            return
        }

        // The earlier play job is cancelled before the new id is marked.
        stopPlayback()
        setSelectedVoiceId(id)
        playJob = viewModelScope.launch {
            try {
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // 播放结束后重置选中状态
                selectedVoiceId = null
                // The finally clears the mark both when the job ends and when it is cancelled.
                setSelectedVoiceId(null)
            }
        }
    }

    // 设置当前选中的音频 ID，并同步列表中的播放状态
    fun setSelectedVoiceId(id: String?) {
        // Rebuilds the list so a voice's isPlaying is true only when its id equals id; null clears
        // them all.
        selectedVoiceId = id
        voiceListState.update { currentState ->
            currentState.copy(
                voiceFiles = currentState.voiceFiles.map { voice ->
                    voice.copy(isPlaying = voice.id == id)
                }
            )
        }
    }
}
