/*
 * Builds a pull-to-refresh list on Material3 PullToRefreshBox, where one PullToRefreshState drives
 * both a custom indicator and a vertical offset of the LazyColumn, so both move as the user drags.
 * PullToRefreshList owns the list and pull states, derives a load-more trigger from the last
 * visible item, and hides the keyboard when scrolling starts. LazyColumnContent renders the
 * caller's items followed by one footer item whose content depends on the loading, no-more-data
 * and empty flags. CustomPullToRefreshIndicator maps distanceFraction to opacity, offset and
 * label.
 */
@file:JvmName("PullToRefreshComponents")
package app.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts.appFontFamily

/**
 * 自定义下拉刷新指示器（简化版：仅根据 distanceFraction 进行动画）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomPullToRefreshIndicator(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    modifier: Modifier
) {
    val indicatorSize = 24.dp
    val density = LocalDensity.current
    // 80dp is the travel used to turn distanceFraction into pixels, while 20dp caps how far the
    // indicator itself moves.
    val indicatorHeightPx = with(density) { 80.dp.toPx() }
    val maxOffsetPx = with(density) { 20.dp.toPx() }
    // This clamped copy only picks the label, because the raw fraction can exceed 1 once the drag
    // passes the threshold.
    val progress = state.distanceFraction.coerceIn(0f, 1f)

    // Below a fraction of 0.2 nothing is composed at all, unless a refresh is running.
    val isVisible = state.distanceFraction > 0.2f || isRefreshing
    // Opacity fades in over fractions 0.2 to 1.0. For example, 0.6 gives (0.6 - 0.2) / 0.8 = 0.5,
    // and a running refresh forces full opacity.
    val alpha = when {
        isRefreshing -> 1f
        isVisible -> ((state.distanceFraction - 0.2f) / 0.8f).coerceIn(0f, 1f)
        else -> 0f
    }

    if (isVisible) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(80f.dp)
                .graphicsLayer {
                    // While dragging, the offset is fraction × 80dp capped at 20dp, so at 0.2 it
                    // is 16dp and from 0.25 on it stays at 20dp. During a refresh it is pinned at
                    // the cap.
                    val translationY = if (isRefreshing) {
                        maxOffsetPx
                    } else {
                        (state.distanceFraction * indicatorHeightPx).coerceAtMost(maxOffsetPx)
                    }
                    this.translationY = translationY
                    this.alpha = alpha
                },
            contentAlignment = Alignment.Center
        ) {
            // A refresh shows a spinner with text, and otherwise only a label is shown.
            if (isRefreshing) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(indicatorSize),
                        color = Color(0xFF8A9099),
                        strokeWidth = 2.dp
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = "刷新中...",
                        style = TextStyle(
                            color = Color(0xFF8A9099),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = appFontFamily()
                        )
                    )
                }
            } else {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The label switches to the release prompt once the clamped fraction reaches
                    // 1, which means the drag has reached the refresh threshold.
                    val text = when {
                        progress >= 1.0f -> "释放刷新"
                        else -> "下拉刷新"
                    }
                    Text(
                        text = text,
                        style = TextStyle(
                            color = Color(0xFF8A9099),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = appFontFamily()
                        )
                    )
                }
            }
        }
    }
}

// ==================== LazyColumn 内容 ====================

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyColumnContent(
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    pullState: PullToRefreshState?,
    indicatorHeight: Float,
    isRefreshing: Boolean,
    enableLoadMore: Boolean,
    hasMoreData: Boolean,
    emptyText: String,
    emptyContent: @Composable () -> Unit,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 2.dp, bottom = 2.dp)
            .then(
                if (pullState != null) {
                    // The whole list shifts by fraction × indicatorHeight with no cap, unlike the
                    // indicator. With 80dp and a fraction of 0.5 it moves 40dp, while the
                    // indicator stays at 20dp.
                    Modifier.graphicsLayer {
                        translationY = pullState.distanceFraction * indicatorHeight
                    }
                } else {
                    Modifier
                }
            ),
        state = listState,
        flingBehavior = flingBehavior
    ) {
        content()

        // A footer item is always appended, even when it renders nothing, so totalItemsCount is
        // one more than what content adds. The load-more check in PullToRefreshList becomes true
        // when this footer is visible.
        item {
            // Branches are tried in order, so the spinner wins over the no-more text. The empty
            // content shows only when neither matches, there are no items and no refresh is
            // running.
            when {
                enableLoadMore && isRefreshing -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "加载更多...",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                // Requiring at least one item lets an empty list fall through to emptyContent
                // instead of the no-more text.
                enableLoadMore && !hasMoreData && itemCount > 0 -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = emptyText,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                itemCount == 0 && !isRefreshing -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 48.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        emptyContent()
                    }
                }
            }
        }
    }
}

// ==================== 通用下拉刷新列表 ====================

/**
 * loadingMoreText、refreshingText、pullToRefreshText、releaseToRefreshText 以及
 * showHorizontalDivider、showVerticalDivider、fillMaxSize 当前未被使用，始终按默认值显示。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshList(
    isRefreshing: Boolean,
    hasMoreData: Boolean,
    enableLoadMore: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    emptyContent: @Composable () -> Unit,
    loadingMoreText: String = "加载更多...",
    emptyText: String = "没有更多了",
    refreshingText: String = "刷新中...",
    pullToRefreshText: String = "下拉刷新",
    releaseToRefreshText: String = "释放刷新",
    showHorizontalDivider: Boolean = true,
    showVerticalDivider: Boolean = true,
    fillMaxSize: Boolean = true,
    itemCount: Int,
    keyboardController: SoftwareKeyboardController? = null,
    focusManager: FocusManager? = null,
    content: LazyListScope.() -> Unit
) {
    // Both states are shared. listState feeds the load-more check, the fling behavior and the
    // list, while pullToRefreshState feeds the box, the indicator and the list offset.
    val listState = rememberLazyListState()
    val pullToRefreshState = rememberPullToRefreshState()

    // 加载更多逻辑：最后一个可见项到达列表末尾时触发
    val shouldLoadMore = remember {
        // derivedStateOf narrows the scroll layout reads to a boolean, so the effect below reacts
        // only when it flips. The test lastIndex + 1 > total - 1 holds once index total - 1 is
        // visible: with 20 items plus the footer (total 21), it turns true when index 20 shows.
        // With no visible items the index counts as 0, so a total of 0 or 1 counts as at the end.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            lastVisibleItemIndex > (totalItemsCount - 1)
        }
    }

    // Keyed on the boolean, the effect runs only when that value changes, and the other flags are
    // read just at that moment. If the end stays visible after a load, onLoadMore is not called
    // again until the footer leaves view and returns.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value && !isRefreshing && hasMoreData && enableLoadMore) onLoadMore()
    }

    // 滚动时自动收起键盘
    LaunchedEffect(listState.isScrollInProgress) {
        // This runs when scrolling starts, and both targets are optional and skipped when null.
        if (listState.isScrollInProgress) {
            keyboardController?.hide()
            focusManager?.clearFocus()
        }
    }

    val defaultFlingBehavior = ScrollableDefaults.flingBehavior()
    // It is remembered without keys, so the instance built from the first defaultFlingBehavior is
    // kept for the composable's lifetime.
    val flingBehavior = remember {
        TopEdgeFlingBehavior(listState, defaultFlingBehavior)
    }

    // 按下时拖拽距离：PullToRefreshState#distanceFraction = 拖拽距离/ 阈值距离
    val indicatorHeightPx = with(LocalDensity.current) { 80.dp.toPx() }

    // clipToBounds keeps the translated list and indicator from drawing outside the box.
    // PullToRefreshBox invokes onRefresh when a drag is released past its threshold.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize().clipToBounds(),
        state = pullToRefreshState,
        indicator = {
            CustomPullToRefreshIndicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier
            )
        }
    ) {
        // indicatorHeightPx uses the same 80dp as the indicator, so the list and the indicator
        // share one pixel scale for distanceFraction.
        LazyColumnContent(
            listState = listState,
            flingBehavior = flingBehavior,
            pullState = pullToRefreshState,
            indicatorHeight = indicatorHeightPx,
            isRefreshing = isRefreshing,
            enableLoadMore = enableLoadMore,
            hasMoreData = hasMoreData,
            emptyText = emptyText,
            emptyContent = emptyContent,
            itemCount = itemCount,
            content = content
        )
    }
}
