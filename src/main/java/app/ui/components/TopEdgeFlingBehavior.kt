/*
 * Wraps another FlingBehavior. It swallows flings with negative velocity when the list is exactly
 * at its top, and otherwise defers to the delegate.
 */
package app.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState

class TopEdgeFlingBehavior(
    private val listState: LazyListState,
    private val delegate: FlingBehavior
) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float =
        with(delegate) {
            // The list is at the top only at index 0 with offset 0. An offset of 5 on item 0 still
            // delegates.
            val isAtTop =
                listState.firstVisibleItemIndex == 0 &&
                        listState.firstVisibleItemScrollOffset == 0
            if (isAtTop && initialVelocity < 0f) {
                0f
            } else {
                // Inside with(delegate), this call resolves to the delegate's performFling in the
                // same ScrollScope.
                performFling(initialVelocity)
            }
        }
}
