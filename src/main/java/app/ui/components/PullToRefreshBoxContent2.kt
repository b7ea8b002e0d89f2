/*
 * Adapts the pull-to-refresh parameters into a single LazyColumnContent call, as content for a
 * BoxScope. Every field is passed through unchanged on each composition, except that the threshold
 * is converted from dp to pixels. The BoxScope argument is unused.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * 下拉刷新框内的列表内容
 */
class PullToRefreshBoxContent2(
    private val listState: LazyListState,
    private val flingBehavior: TopEdgeFlingBehavior,
    private val pullToRefreshState: PullToRefreshState,
    private val indicatorThreshold: Dp,
    private val enabled: Boolean,
    private val isRefreshing: Boolean,
    private val hasMore: Boolean,
    private val emptyMessage: String,
    private val itemContent: @Composable () -> Unit,
    private val itemCount: Int,
    private val onRefresh: (Any?) -> Unit
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(p1: BoxScope) {
        // indicatorThreshold becomes pixels at the current density, so 60dp at density 2.0 gives
        // 120f. Several parameters change names on the way through: enabled becomes
        // enableLoadMore, onRefresh becomes content, and itemContent becomes emptyContent.
        LazyColumnContent(
            listState = listState,
            flingBehavior = flingBehavior,
            pullState = pullToRefreshState,
            indicatorHeight = with(LocalDensity.current) { indicatorThreshold.toPx() },
            enableLoadMore = enabled,
            isRefreshing = isRefreshing,
            hasMoreData = hasMore,
            emptyText = emptyMessage,
            content = onRefresh,
            itemCount = itemCount,
            emptyContent = itemContent,
        )
    }

}
