/*
 * Wraps another FlingBehavior for a staggered grid. When the grid is exactly at its top (index 0,
 * offset 0) and velocity is negative, the fling is skipped and 0f is returned as unconsumed
 * velocity. Otherwise the wrapped behavior performs it.
 */
package app.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

// 自定义FlingBehavior类（不使用@Composable）
class StaggeredFlingBehavior(
    private val listState: LazyStaggeredGridState,
    private val flingBehavior: FlingBehavior
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        return if (listState.firstVisibleItemIndex == 0 &&
            listState.firstVisibleItemScrollOffset == 0 &&
            initialVelocity < 0) {
            // 如果在列表顶部并且速度为负，返回0（不惯性滑动）
            0f
        } else {
            // 否则使用传入的惯性滑动
            with(flingBehavior) {
                performFling(initialVelocity)
            }
        }
    }
}
