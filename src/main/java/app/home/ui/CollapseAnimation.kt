/*
 * Slides a shown panel's horizontal offset back to zero in ten steps of about 16 ms each, then
 * hides it, clears both rotations and reports collapse with 0; it does nothing while animating or
 * hidden.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun CollapseAnimation(
    animating: Boolean,
    onCollapse: (Float) -> Unit,
    show: MutableState<Boolean>,
    offsetXInt: MutableState<Float>,
    rot: MutableState<Float>,
    rotSnap: MutableState<Float>
) {
    val steps = 10
    if (!animating && show.value) {
        val startOffset = offsetXInt.value
        val delta = startOffset / steps
        var i = 0
        while (i < steps) {
            offsetXInt.value = offsetXInt.value - delta
            delay(16L)
            i++
        }
        // Snaps to exactly zero, since ten float subtractions can leave a rounding remainder.
        offsetXInt.value = 0f
        show.value = false
        rot.value = 0f
        rotSnap.value = 0f
        onCollapse(0f)
    }
}
