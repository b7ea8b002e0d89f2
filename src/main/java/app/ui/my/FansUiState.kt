package app.ui.my

/**
 * 粉丝页面的UI状态
 * 包括列表、刷新、加载更多以及分页信息
 */
data class FansUiState(
    val isSelf: Boolean,         // 是否是自己的粉丝页面
    val userId: String,         // 当前用户ID
    val fans: List<Any>,  // 粉丝列表
    val isRefreshing: Boolean,   // 是否正在刷新（下拉刷新状态）
    val isLoadingMore: Boolean,   // 是否正在加载更多
    val hasMore: Boolean,         // 是否还有更多数据
    val currentPage: Int,         // 当前页码
    val pageSize: Int = 10       // 每页加载的数量
)
