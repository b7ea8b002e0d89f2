/*
 * Decides, on each call, what the drag state should do. While the scroll is moving it only marks
 * that scrolling is in progress. The first call after the scroll stops clears that mark. Only
 * after that can a leftover drag offset be resolved and then animated back to zero.
 */
package app.home.ui

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

suspend fun InterestScrollEffect(
    scrollState: ScrollState?,
    onSwipeUp: () -> Unit,
    onSwipeDown: () -> Unit,
    scope: CoroutineScope,
    isScrolling: MutableState<Boolean>,
    dragOffset: MutableState<Float>,
    canSwipeUp: MutableState<Boolean>,
    canSwipeDown: MutableState<Boolean>,
    pageIndex: MutableState<Int>,
) {
    if (scrollState != null && scrollState.isScrollInProgress) {
        isScrolling.value = true
    } else if (isScrolling.value) {
        isScrolling.value = false
    } else if (dragOffset.value != 0f) {
        // An offset of 250 or more in either direction fires a swipe. Swipe up wins if both flags
        // are set, and a short drag fires nothing.
        if (abs(dragOffset.value) >= 250f) {
            if (canSwipeUp.value) {
                onSwipeUp()
            } else if (canSwipeDown.value) {
                onSwipeDown()
            }
        }
        // The offset returns to 0 over 100 ms, and each frame recomputes the flags from the
        // current value. For example, −60 allows only up, while −30 or 20 clears both flags.
        scope.launch {
            animate(dragOffset.value, 0f, animationSpec = tween(100)) { value, _ ->
                dragOffset.value = value
                val currentOffset = dragOffset.value
                if (currentOffset < 0) {
                    canSwipeUp.value = currentOffset <= -48f
                    canSwipeDown.value = false
                } else if (currentOffset > 0) {
                    canSwipeDown.value = currentOffset >= 48f
                    canSwipeUp.value = false
                } else {
                    canSwipeUp.value = false
                    canSwipeDown.value = false
                }
            }
        }
    }
}
