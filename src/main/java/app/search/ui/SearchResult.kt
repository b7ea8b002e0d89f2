package app.search.ui

import com.dalmeren.phantombox.screens.search.SearchItem

/**
 * Data-class copy() shares the same items list between instances.
 */
data class SearchResult(
    val items: List<SearchItem>,
    val total: Int,
    val hasMore: Boolean,
)
