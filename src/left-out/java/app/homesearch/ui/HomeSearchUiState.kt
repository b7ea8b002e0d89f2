package app.homesearch.ui

/**
 * Changes are made by copying this state into the view model's state flow.
 */
data class HomeSearchUiState(
    val searchText: String,
    val searchPlaceholder: String,
    val isClickSearch: Boolean,
    val searchHistoryList: List<String>,
    val wantSearchList: List<ConfigOption>,
    val hotSearchList: List<HotSearchItem>,
    val activityList: List<ActivityItem>,
    val searchList: List<SearchItem2>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val pageSize: Int = 10,
)
