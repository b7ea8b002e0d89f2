/*
 * Immutable snapshot of the messages screen: counters, the list, and refresh and paging flags.
 */
package app.messages.ui

data class MessagesUiState(
    val likeCount: Int,
    val commentCount: Int,
    val followCount: Int,
    val messages: List<MessageItem>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val pageSize: Int = 10,
)
