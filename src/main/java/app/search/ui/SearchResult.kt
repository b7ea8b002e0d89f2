package app.search.ui

import com.dalmeren.phantombox.screens.search.SearchItemData

/**
 * Data-class copy() shares the same mutable items list between instances.
 */
data class SearchResult(
    val items: ArrayList<SearchItemData>,
    val total: Int,
    val hasMore: Boolean,
)
