package app.searchrole

/**
 * 搜索角色页面UI状态
 *
 * 职责：
 * - 管理搜索关键词
 * - 管理当前适合渲染的结果列表（分页展示）
 * - 管理分页加载状态（是否正在刷新、是否正在加载更多、是否还有更多）
 *
 */
data class SearchRoleUiState(
    val searchRoleQuery: String,
    val totalCount: Int = 0,
    val characterSquareList: List<Any>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val pageSize: Int = 10
)
