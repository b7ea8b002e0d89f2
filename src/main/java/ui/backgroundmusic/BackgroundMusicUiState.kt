package ui.backgroundmusic

import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile

/**
 * categories are the music types; their names label MusicCategorySelector's tabs.
 */
data class BackgroundMusicUiState(
    val musicFiles: List<MusicFile>,
    val hasMore: Boolean,
    val currentPage: Int,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val categories: List<Categorie>
)
