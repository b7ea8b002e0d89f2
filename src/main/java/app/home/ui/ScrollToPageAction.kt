/*
 * Launches a scroll animation in the given scope. actionId picks the value passed to
 * ScrollAnimationCoroutine: 0 gives 0, 1 gives 2, 2 gives 3, and any other id gives 4. The
 * ScrollAnimationCoroutine object is constructed and then invoked inside the launched coroutine.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * invoke returns as soon as the coroutine is launched and does not wait for the animation.
 */
class ScrollToPageAction(private val scope: CoroutineScope, private val scrollState: ScrollState, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                scope.launch {
                    ScrollAnimationCoroutine(
                        scrollState,
                        0
                    )()
                }
            }
            1 -> {
                scope.launch {
                    ScrollAnimationCoroutine(
                        scrollState,
                        2
                    )()
                }
            }
            2 -> {
                scope.launch {
                    ScrollAnimationCoroutine(
                        scrollState,
                        3
                    )()
                }
            }
            else -> {
                // Any id other than 0, 1 or 2, including negative ones, passes 4.
                scope.launch {
                    ScrollAnimationCoroutine(
                        scrollState,
                        4
                    )()
                }
            }
        }
    }
}
