package app.screens.lists

import app.homedetail.Plot
import app.homedetail.Story

/**
 * The lists MorePlotsStoriesViewModel fills page by page, and the paging flags the list reads.
 */
data class MorePlotsStoriesUiState(
    val participatedStories: List<Story> = emptyList(),
    val dialogPlots: List<Plot> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
)
