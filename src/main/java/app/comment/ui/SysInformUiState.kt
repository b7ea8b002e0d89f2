package app.comment.ui

/**
 * 系统通知信息UI状态
 * @param sysInform 系统通知信息列表
 * @param isRefreshing 是否正在刷新
 * @param isLoadingMore 是否正在加载更多
 * @param hasMore 是否还有更多数据
 * @param currentPage 当前页码
 * @param pageSize 每页数量
 */
data class SysInformUiState(
    val sysInform: List<SysInformItem>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val pageSize: Int = 10
){
    /**
     * This replaces the generated toString, so new properties must be added here by hand.
     */
    override fun toString(): String {
        return "SysInformUiState(sysInform=$sysInform, isRefreshing=$isRefreshing, isLoadingMore=$isLoadingMore, hasMore=$hasMore, currentPage=$currentPage, pageSize=$pageSize)"
    }

}
