package app.search.ui

import com.dalmeren.phantombox.screens.search.SearchItem

/**
 * The search inside creation: the query, the loaded results and their paging, and the search type
 * (mode: "SelectVoice", "BackgroundMusic", …) with the item selected for preview.
 */
data class SearchUiState(
    val query: String = "",
    val items: List<SearchItem> = emptyList(),
    val total: Int = 0,
    val hasMore: Boolean = true,
    val page: Int = 1,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val selectedIds: Set<String> = emptySet(),
    val mode: String = "",
    val selectedId: String? = null,
)
