/*
 * Immutable snapshot of the home search screen; the loader tasks in this package replace it with
 * copy() instead of mutating it.
 */
package app.homesearch.ui

data class HomeSearchUiState(
    val searchText: String,
    val searchPlaceholder: String,
    val isClickSearch: Boolean,
    val searchHistoryList: List<String>,
    val wantSearchList: List<WantSearch>,
    val hotSearchList: List<HotSearch>,
    val activityList: List<Search>,
    val searchList: List<Search>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val pageSize: Int = 10,
)
