/*
 * An indicator slot for a pull-to-refresh box: given a BoxScope, it places
 * CustomPullToRefreshIndicator at top center, driven by the stored state and refreshing flag.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PullToRefreshContent(
    val state: PullToRefreshState,
    val refreshing: Boolean
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // align is a BoxScope modifier, reachable only through this with.
        with(boxScope) {
            CustomPullToRefreshIndicator(
                state = state,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
