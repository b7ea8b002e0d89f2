/*
 * Holds the background music screen's state: category tabs fetched once at creation, the music
 * files of the chosen tab, and which file is playing. The init block loads categories, and
 * onCategorySelected fetches page 1 of a tab through loadPage and replaces the file list.
 * togglePlaying and stopPlayback share playingId and playbackJob, and route every change of the
 * playing file through setPlayingId so each file's isPlaying flag matches it.
 */
package com.dalmeren.phantombox.screens.backgroundMusic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.backgroundmusic.Categorie
import ui.backgroundmusic.BackgroundMusicUiState
import com.dalmeren.phantombox.model.BackgroundMusicPageRequest
import com.dalmeren.phantombox.utils.playAudio
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.RoleCreateService

class BackgroundMusicViewModel(
    val backgroundMusicRepository: RoleCreateService
) : ViewModel() {

    val mutableState = MutableStateFlow(
        BackgroundMusicUiState(
            currentPage = 1,
            musicFiles = emptyList(),
            categories = emptyList(),
            hasMore = true,
            isRefreshing = false,
            isLoadingMore = false
        )
    )
    val state: StateFlow<BackgroundMusicUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            val categories = backgroundMusicRepository.createRoleApi.findBackgroundMusicTypeList().map { Categorie(it.id, it.name) }
            // The match trims and ignores case. A server-sent "全部" tab keeps its own id; the added
            // one has an empty id, so loadPage returns nothing for it.
            val hasAllOption = categories.any { it.name.trim().equals("全部", ignoreCase = true) }
            val sourceCategories = if (hasAllOption) {
                categories
            } else {
                listOf(Categorie(id = "", name = "全部")) + categories
            }

            // Clears the file list and paging along with the new tabs, so no file shown belongs to
            // a stale tab.
            mutableState.update {
                it.copy(
                    categories = sourceCategories,
                    musicFiles = emptyList(),
                    currentPage = 1,
                    hasMore = true,
                    isRefreshing = false,
                    isLoadingMore = false
                )
            }
        }
    }

    /**
     * Holds the selected tab index, not a page number; 0 is the first tab.
     */
    val page = mutableStateOf(0)
    var query: String by mutableStateOf("")
    private var playingId: String? = null
    private var playbackJob: Job? = null

    val pageSize = 20

    fun togglePlaying(musicFile: MusicFile) {
        // Tapping the file that is already playing stops it
        if (playingId == musicFile.id) {
            stopPlayback()
            return
        }

        val url = musicFile.url
        // Cancels any earlier job before marking the new file, so at most one file plays.
        stopPlayback()

        setPlayingId(musicFile.id)

        playbackJob = viewModelScope.launch {
            // Cancelling this job stops the player; a finished file clears the playing mark.
            playAudio(url).collect { stopPlayback() }
        }
    }

    /** A tab of the category row: shows page 1 of that category (the "全部" tab has no id and no page). */
    fun onCategorySelected(index: Int) {
        page.value = index
        viewModelScope.launch {
            val files = loadPage(this@BackgroundMusicViewModel, 1, index)
            // hasMore is true only for a full page: 20 files with pageSize 20 gives true, 7 or 0
            // gives false.
            mutableState.update { it.copy(musicFiles = files, currentPage = 1, hasMore = files.size >= pageSize) }
        }
    }

    fun stopPlayback() {
        playbackJob?.cancel()
        playbackJob = null
        playingId = null
        setPlayingId(null)
    }

    private fun setPlayingId(id: String?) {
        playingId = id
        mutableState.update { current ->
            current.copy(
                musicFiles = current.musicFiles.map { it.copy(isPlaying = it.id == id) }
            )
        }
    }

    companion object {
        /**
         * Reads categories from the model's current state, so until init has filled them every tab
         * index yields an empty list.
         */
        suspend fun loadPage(
            model: BackgroundMusicViewModel,
            pageValue: Int,
            tabIndex: Int
        ): List<MusicFile> {
            val size = model.pageSize
            // Page 3 with size 20 skips (3 - 1) * 20 = 40 items.
            val skip = (pageValue - 1) * size
            val state = model.state.value
            // An out-of-range index or an empty id ends here with an empty list, without any
            // request.
            val categoryId = state.categories.getOrNull(tabIndex)?.id ?: ""
            if (categoryId.isEmpty()) return emptyList()
            val request = BackgroundMusicPageRequest(
                musicTypeID = categoryId,
                name = "",
                skip = skip,
                take = size
            )
            val response = model.backgroundMusicRepository.createRoleApi.findBackgroundMusicPage(request)
            return response.list.map { item ->
                MusicFile(
                    id = item.id,
                    url = item.musicUrl,
                    name = item.name,
                    coverUrl = item.imgUrl,
                    tags = item.tagList,
                    isPlaying = false
                )
            }
        }
    }
}
