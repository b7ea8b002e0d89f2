/*
 * Wraps LazyStaggeredGridContent as a BoxScope extension for a card grid. It forwards every
 * argument unchanged, passes snapFlingBehavior as gridContentState, and supplies null for the one
 * extra argument.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.CardGridContent(gridState: LazyStaggeredGridState,
                 snapFlingBehavior: StaggeredFlingBehavior,
                 pullToRefreshState: PullToRefreshState,
                 indicatorThreshold: Float,
                 isRefreshing: Boolean,
                 showIndicator: Boolean,
                 isLoadingMore: Boolean,
                 itemContent: @Composable () -> Unit,
                 cardCount: Int,
                 onItemClick: (Int) -> Unit) {

    // Named and positional arguments are mixed here, so each positional one must sit in its
    // declared slot. isLoadingMore fills the seventh parameter, and null fills the tenth, between
    // cardCount and onItemClick. Reordering the callee's parameters would silently rebind them.
    LazyStaggeredGridContent(
        gridState = gridState,
        gridContentState = snapFlingBehavior,
        pullToRefreshState = pullToRefreshState,
        indicatorThreshold = indicatorThreshold,
        isRefreshing = isRefreshing,
        showIndicator = showIndicator,
        isLoadingMore,
        itemContent = itemContent,
        cardCount = cardCount,
        null,
        onItemClick
    )
}
