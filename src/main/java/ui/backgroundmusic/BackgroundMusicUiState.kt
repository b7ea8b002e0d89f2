package ui.backgroundmusic

import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile

/**
 * categories is untyped and is passed as-is to MusicCategorySelector.
 */
data class BackgroundMusicUiState(
    val musicFiles: List<MusicFile>,
    val hasMore: Boolean,
    val currentPage: Int,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val categories: List<Any>
)
