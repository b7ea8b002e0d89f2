/*
 * Wraps a two-column staggered grid in a Material 3 pull-to-refresh box and adds paging at the end
 * of the list. The grid state feeds a derived flag that turns true when the last laid-out item is
 * visible, and an effect combines that flag with the caller's flags before calling onLoadMore. One
 * pull state is shared by the indicator, which picks a label from the pull fraction, and by the
 * inner grid, which shifts down as the user pulls. The inner function adds one full-width footer
 * after the caller's items, or the empty content when there are no items. Each scroll start is
 * reported through onScroll.
 */
package app.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * itemCount is not read from the grid. It only chooses between the footer and the empty content
 * and rekeys the load-more effect, so callers pass the size of the list that content renders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshGrid(
    isRefreshing: Boolean,
    loadMoreEnabled: Boolean,
    isLoadingMore: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    emptyContent: (@Composable () -> Unit)? = null,
    loadingMoreText: String = "\u52a0\u8f7d\u66f4\u591a...",
    noMoreText: String = "\u6ca1\u6709\u66f4\u591a\u4e86",
    refreshingText: String = "\u5237\u65b0\u4e2d...",
    pullToRefreshText: String = "\u4e0b\u62c9\u5237\u65b0",
    releaseToRefreshText: String = "\u91ca\u653e\u5237\u65b0",
    showLoadingMore: Boolean = true,
    showNoMore: Boolean = true,
    showRefreshText: Boolean = true,
    itemCount: Int,
    onScroll: (() -> Unit)? = null,
    content: LazyStaggeredGridScope.() -> Unit,
) {
    val state = rememberLazyStaggeredGridState()
    val pullState = rememberPullToRefreshState()

    // True once the last item of the grid is visible
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            // The footer or empty-content item counts in totalItemsCount. With 10 data items the
            // total is 11, so the flag turns true once index 10, the footer, is visible. With no
            // data items and the empty content shown, the total is 1 and index 0 is visible, so
            // the flag is true as well.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }

    // Reruns when the flip, the flags or the item count change, so a page that arrives while the
    // footer is still visible requests the next one; a failed load (same count) is not retried.
    LaunchedEffect(shouldLoadMore, loadMoreEnabled, isRefreshing, itemCount) {
        // isLoadingMore is checked here but is not a key. A change in that flag alone does not
        // rerun the check.
        if (shouldLoadMore && loadMoreEnabled && !isRefreshing && !isLoadingMore) {
            onLoadMore()
        }
    }

    // Lets the long-running collector below call the latest onScroll without restarting when the
    // caller passes a new lambda.
    val currentOnScroll by rememberUpdatedState(onScroll)
    LaunchedEffect(state) {
        // snapshotFlow emits only when the value changes, so onScroll fires once each time
        // scrolling starts, not on every frame.
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            if (scrolling) {
                currentOnScroll?.invoke()
            }
        }
    }

    val flingBehavior = ScrollableDefaults.flingBehavior()
    // remember with no keys keeps the first wrapper. Every fling delegates to the default fling
    // behavior captured in the first composition.
    val natureStaggeredFlingBehavior = remember {
        object : FlingBehavior {
            override suspend fun ScrollScope.performFling(initialVelocity: Float): Float =
                with(flingBehavior) { performFling(initialVelocity) }
        }
    }

    // The pull offset in pixels at full pull. At density 2.0 this is 160 px.
    val indicatorThreshold = with(LocalDensity.current) { 80.dp.toPx() }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize().clipToBounds(),
        state = pullState,
        indicator = {
            // Text hint that follows the pull gesture
            if (showRefreshText && (isRefreshing || pullState.distanceFraction > 0f)) {
                val text = when {
                    isRefreshing -> refreshingText
                    // A fraction of 1 means the pull has reached the refresh threshold, so
                    // releasing now starts a refresh.
                    pullState.distanceFraction >= 1f -> releaseToRefreshText
                    else -> pullToRefreshText
                }
                Text(text, modifier = Modifier.align(Alignment.TopCenter))
            }
        },
    ) {
        LazyStaggeredGridContent(
            state = state,
            natureStaggeredFlingBehavior = natureStaggeredFlingBehavior,
            pullState = pullState,
            indicatorThreshold = indicatorThreshold,
            enabled = loadMoreEnabled,
            showLoading = isLoadingMore,
            isRefreshing = isRefreshing,
            showLoadingMore = showLoadingMore,
            loadingMoreText = loadingMoreText,
            noMoreText = noMoreText,
            content = emptyContent,
            showNoMore = showNoMore,
            itemCount = itemCount,
            gridContent = content,
        )
    }
}

/**
 * A null pullState leaves the grid untranslated. Otherwise the grid moves down with the pull.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LazyStaggeredGridContent(
    state: LazyStaggeredGridState,
    natureStaggeredFlingBehavior: FlingBehavior,
    pullState: PullToRefreshState?,
    indicatorThreshold: Float,
    enabled: Boolean,
    showLoading: Boolean,
    isRefreshing: Boolean,
    showLoadingMore: Boolean,
    loadingMoreText: String,
    noMoreText: String,
    content: (@Composable () -> Unit)?,
    showNoMore: Boolean,
    itemCount: Int,
    modifier: Modifier = Modifier,
    gridContent: LazyStaggeredGridScope.() -> Unit,
) {
    val modifier2 =
        modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .then(
                pullState?.let { pull ->
                    // Moves the grid down together with the pull distance
                    Modifier.graphicsLayer {
                        // For example, a fraction of 0.5 with a 160 px threshold moves the grid
                        // down 80 px. An overpull above 1 moves it further.
                        translationY = pull.distanceFraction * indicatorThreshold
                    }
                } ?: Modifier,
            )

    LazyVerticalStaggeredGrid(
        modifier = modifier2,
        state = state,
        columns = StaggeredGridCells.Fixed(2),
        verticalItemSpacing = 10.dp,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        flingBehavior = natureStaggeredFlingBehavior,
    ) {
        gridContent()
        // The footer is always added when there are items, even when it shows no text, because the
        // load-more check relies on the last index being this footer.
        if (itemCount > 0) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    when {
                        // Loading text takes priority over the no-more text. When paging is
                        // enabled and idle, the Box stays in place with no text.
                        showLoading && showLoadingMore -> Text(loadingMoreText)
                        !enabled && showNoMore -> Text(noMoreText)
                    }
                }
            }
        } else if (!isRefreshing && content != null) {
            item(span = StaggeredGridItemSpan.FullLine) {
                content()
            }
        }
    }
}
