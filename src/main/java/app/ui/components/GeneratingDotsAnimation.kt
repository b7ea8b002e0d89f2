/*
 * Writes into caller-owned state: when isGenerating is false it clears the animation flag and sets
 * the idle label and returns; otherwise it loops until other code clears isAnimating.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Cycles the trailing dots (3, 2, 1, 3, ...) every 500 ms while the animation flag stays set.
suspend fun generatingDotsAnimation(isGenerating: Boolean, isAnimating: MutableState<Boolean>, dotsState: MutableState<String>) {
    if (!isGenerating) {
        isAnimating.value = false
        dotsState.value = "AI\u751f\u6210"
        return
    }
    isAnimating.value = true
    var dotCount = 3
    // The flag is checked only after each 500 ms delay, so clearing it stops the loop up to 500 ms
    // later.
    while (isAnimating.value) {
        dotsState.value = "AI\u751f\u6210\u4e2d" + ".".repeat(dotCount)
        delay(500L)
        dotCount = if (dotCount > 1) dotCount - 1 else 3
    }
}
