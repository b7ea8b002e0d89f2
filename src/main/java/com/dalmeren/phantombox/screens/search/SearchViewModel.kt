package com.dalmeren.phantombox.screens.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.SearchRepository
import app.search.ui.SearchDebounceLambda
import app.search.ui.SearchUiState

class SearchViewModel(val repository: SearchRepository) : ViewModel() {

    private val mutableState = MutableStateFlow(
        SearchUiState("", emptyList(), 0, true, 1, false, false, emptySet(), "", null)
    )
    val state: StateFlow<SearchUiState> = mutableState.asStateFlow()
    internal val _uiState get() = mutableState

    private var previewJob: Job? = null

    fun stopPreview() {
        previewJob?.cancel()
        previewJob = null
        updateSelection(null)
    }

    fun onItemClick(item: SearchItem) {
        val itemData = item.data
        val id = item.id
        val type = item.type
        val currentMode = mutableState.value.mode

        val newSelectedId: String?
        val newUrl: String?

        when {
            // Only voice items in "SelectVoice" mode and music items in "BackgroundMusic" mode
            // respond. Any other click, or one with no file, returns without touching state.
            currentMode == "SelectVoice" && type == "voice" -> {
                val voice = (itemData as? SearchItemData.VoiceData)?.voiceFile ?: return
                newSelectedId = id
                newUrl = voice.url
            }
            currentMode == "BackgroundMusic" && type == "music" -> {
                val music = (itemData as? SearchItemData.MusicData)?.musicFile ?: return
                newSelectedId = id
                newUrl = music.url
            }
            else -> return
        }

        // A second click on the selected item stops its preview and clears the selection instead
        // of restarting it.
        if (mutableState.value.selectedId == id) {
            stopPreview()
            return
        }

        // The old preview is cancelled before the new item is marked, so one job runs and one item
        // shows playing.
        stopPreview()
        updateSelection(newSelectedId)
        previewJob = viewModelScope.launch {
            SearchDebounceLambda(newUrl ?: "").previewAudio(this@SearchViewModel)
        }
    }

    // ✅ 安全的 copy
    private fun updateSelection(selectedId: String?) {
        // Only the item whose id equals selectedId gets isPlaying true. A null selectedId clears
        // every item, and items with no file stay without one.
        mutableState.update { currentState ->
            val updatedItems = currentState.items.map { item ->
                when {
                    item.type == "voice" && item.data is SearchItemData.VoiceData ->
                        item.withData(SearchItemData.VoiceData(item.data.voiceFile.copy(isPlaying = item.id == selectedId)))

                    item.type == "music" && item.data is SearchItemData.MusicData ->
                        item.withData(SearchItemData.MusicData(item.data.musicFile.copy(isPlaying = item.id == selectedId)))

                    else -> item
                }
            }
            currentState.copy(items = updatedItems, selectedId = selectedId)
        }
    }
}
