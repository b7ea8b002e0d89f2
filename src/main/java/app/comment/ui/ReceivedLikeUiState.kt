/*
 * Holds received-like rows and paging flags. currentPage needs a value; pageSize defaults to 10.
 */
package app.comment.ui

data class ReceivedLikeUiState(
    val receivedLike: List<ReceivedLikeItem>,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val currentPage: Int,
    val pageSize: Int = 10
)
