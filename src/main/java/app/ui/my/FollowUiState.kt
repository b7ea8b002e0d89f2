/*
 * Holds a follow list together with refresh and paging state. Pages default to 10 items.
 */
package app.ui.my

data class FollowUiState(val isSelf: Boolean, val userId: String, val follow: List<Any>, val isRefreshing: Boolean, val isLoadingMore: Boolean, val hasMore: Boolean, val currentPage: Int, val pageSize: Int = 10)
