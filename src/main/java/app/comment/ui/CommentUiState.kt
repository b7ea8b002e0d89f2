package app.comment.ui

/**
 * 评论列表 UI 状态
 */
data class CommentUiState(
    val comments: List<CommentItem>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val pageSize: Int = 10
)
