/*
 * Moves and fades a pull-to-refresh indicator from inside a graphics layer. It slides down as the
 * pull grows and stays fully opaque while refreshing.
 */
package app.ui.components

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.GraphicsLayerScope

class PullToRefreshGraphicsLambda(
    private val state: PullToRefreshState,
    private val indicatorSize: Float,
    private val indicatorOffset: Float,
    private val isRefreshing: Boolean,
    private val idleAlpha: Float

) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(
        graphicsLayerScope: GraphicsLayerScope
    ) {
        // With size 40 and offset 0, fraction 0 gives -20 and fraction 1 gives 20.
        graphicsLayerScope.translationY =
            indicatorSize * state.distanceFraction - indicatorSize / 2 - indicatorOffset
        graphicsLayerScope.alpha = if (isRefreshing) 1f else idleAlpha
    }
}
