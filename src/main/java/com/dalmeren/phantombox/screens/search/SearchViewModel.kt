package com.dalmeren.phantombox.screens.search

import androidx.navigation.NavController
import app.search.ui.SearchPageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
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

    internal val mutableState = MutableStateFlow(
        SearchUiState("", emptyList(), 0, true, 1, false, false, emptySet(), "", null)
    )
    val state: StateFlow<SearchUiState> = mutableState.asStateFlow()
    internal val _uiState get() = mutableState

    private var previewJob: Job? = null

    /** Sets what the page searches (the calling route: "BackgroundMusic", "SelectVoice", …) and loads its first page. */
    fun setMode(mode: String) {
        mutableState.update { it.copy(mode = mode) }
        viewModelScope.launch { SearchPageLoader().load(this@SearchViewModel, true) }
    }

    /** Loads the next page unless one is loading or none is left. */
    fun loadMore() {
        val state = mutableState.value
        if (!state.isLoading && !state.isLoadingMore && state.hasMore) {
            viewModelScope.launch { SearchPageLoader().load(this@SearchViewModel, false) }
        }
    }

    /**
     * Picks or drops an item. Music and voices are single-select (a second tap clears it); other
     * modes toggle each item. (The same rule is case 6 of the decompiled app.cache.DispatchLambda.)
     */
    fun toggleSelected(item: SearchItem) {
        val ids = mutableState.value.selectedIds.toMutableSet()
        val mode = mutableState.value.mode
        if (mode == "BackgroundMusic" || mode == "SelectVoice") {
            val wasSelected = ids.contains(item.id)
            ids.clear()
            if (!wasSelected) ids.add(item.id)
        } else if (!ids.remove(item.id)) {
            ids.add(item.id)
        }
        mutableState.update { it.copy(selectedIds = ids) }
    }

    /**
     * Confirms the choice: the selected items, in list order, go back as JSON under the calling
     * route's key. The search page is popped, and for music and voices also the page it was
     * opened from, so the result lands on the role editor. (Case 11 of app.home.ui.SwitchedAction.)
     */
    fun onComplete(navController: NavController, returnLocation: String?, scope: CoroutineScope) {
        val selected = mutableState.value.items.filter { it.id in mutableState.value.selectedIds }
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
            .encodeToString(ListSerializer(SearchItem.serializer()), selected)
        navController.popBackStack()
        if (returnLocation == "SelectVoice" || returnLocation == "BackgroundMusic") {
            navController.popBackStack()
        }
        scope.launch {
            if (returnLocation != null) navController.currentBackStackEntry?.savedStateHandle?.set(returnLocation, json)
        }
    }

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
