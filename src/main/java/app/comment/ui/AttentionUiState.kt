/*
 * Holds the follower list and paging flags, starting at page 1 with 10 items per page.
 */
package app.comment.ui

data class AttentionUiState(
    val attention: List<AttentionItem> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
    val pageSize: Int = 10
)
