/*
 * Holds a pull-to-refresh state and refreshing flag and, when invoked inside a BoxScope, places
 * CustomPullToRefreshIndicator with both values at the box's top centre.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PullToRefreshBoxContent(
    private val pullState: PullToRefreshState,
    private val isRefreshing: Boolean
) {
    @Composable
    operator fun BoxScope.invoke() {
        CustomPullToRefreshIndicator(
            state = pullState,
            isRefreshing = isRefreshing,
            modifier = Modifier.Companion.align(Alignment.Companion.TopCenter)
        )
    }
}
