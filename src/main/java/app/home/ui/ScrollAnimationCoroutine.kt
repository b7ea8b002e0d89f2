/*
 * Scrolls a ScrollState to its current maximum, and the variant code chooses how long to wait
 * first and whether to animate or jump. Variants 4, 5 and 11 skip the scroll when scrollState is
 * null, and every other branch needs it to be non-null.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay

/**
 * Scrolls [scrollState] to its end; [variant] selects the delay before the move
 * and whether the move is animated.
 */
class ScrollAnimationCoroutine(
    private val scrollState: ScrollState?,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when (variant) {
            // Variants 0, 2 and 3 animate straight away with no delay.
            0, 2, 3 -> {
                scrollState!!.animateScrollTo(scrollState.maxValue)
            }
            1 -> {
                delay(100) // Let layout settle
                scrollState!!.animateScrollTo(scrollState.maxValue)
            }
            4 -> {
                if (scrollState != null) {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            }
            5, 11 -> {
                delay(100)
                if (scrollState != null) {
                    // Unlike the animated branches, scrollTo jumps directly to the end.
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }
            6, 8, 10 -> {
                delay(200)
                // maxValue is read after the 200 ms wait, so the scroll also reaches any content
                // added during it.
                scrollState!!.animateScrollTo(scrollState.maxValue)
            }
            7, 9 -> {
                delay(300)
                scrollState!!.animateScrollTo(scrollState.maxValue)
            }
            12 -> {
                delay(150)
                scrollState!!.animateScrollTo(scrollState.maxValue)
            }
            else -> {
                // Jump without animation
                delay(10)
                // Any variant not listed above, such as 13 or -1, ends up here.
                scrollState!!.scrollTo(scrollState.maxValue)
            }
        }
    }
}
