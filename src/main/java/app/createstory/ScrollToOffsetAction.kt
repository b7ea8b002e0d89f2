/*
 * A suspend function object that, run in a coroutine, waits 10 ms and then animates the scroll
 * state to the offset over 400 ms with cubic easing.
 */
package app.createstory

import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScrollToOffsetAction(val scrollState: ScrollState, val offset: Float) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(10)
        // toInt truncates toward zero, so an offset of 120.9f scrolls to 120.
        scrollState.animateScrollTo(
            offset.toInt(),
            tween(durationMillis = 400, easing = EaseInOutCubic)
        )
    }
}
