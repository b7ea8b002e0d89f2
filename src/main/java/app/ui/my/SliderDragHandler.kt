/*
 * Handles vertical drag events for a slider. Each event is consumed, its vertical movement is
 * converted from pixels to dp and subtracted from the stored offset, and the result is clamped
 * between zero and half the stored width minus the thumb padding. All three kind branches run the
 * same steps, so kind has no effect on the outcome.
 */
package app.ui.my

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Implements Function2, so an instance can be passed wherever a callback taking the change and its
 * drag offset is expected. offsetState is written here and widthState is only read, so the owner
 * of these states sees the new offset on its next read.
 */
class SliderDragHandler(
    private val density: Density,
    private val scope: PointerInputScope,
    private val touchSlop: Dp,
    private val offsetState: MutableState<Float>,
    private val boundsState: MutableState<Float>,
    private val thumbPadding: Dp,
    private val widthState: MutableState<Int>,
    private val kind: Int
) : Function2<PointerInputChange, Offset, Unit> {

    override fun invoke(change: PointerInputChange, offset: Offset) {
        when (kind) {
            0 -> {
                change.consume()
                // Dragging down gives a positive y, which lowers the offset, and dragging up
                // raises it. For example, at density 2 a 20 px drop is 10 dp, so an offset of 50
                // becomes 40.
                val dp = with(density) { offset.y.toDp() }
                val newOffset = offsetState.value - dp.value
                boundsState.value
                with(scope) { touchSlop.toPx() }
                // Clamped to [0, width/2 - thumbPadding] in dp: width 200 with 8 dp
                // padding gives 100 - 8 = 92. If thumbPadding exceeds half the width, coerceIn
                // throws.
                offsetState.value = newOffset.coerceIn(
                    0f,
                    (widthState.value.dp / 2 - thumbPadding).value
                )
            }

            // These are the same steps as branch 0.
            1 -> {
                change.consume()
                val dp = with(density) { offset.y.toDp() }
                val newOffset = offsetState.value - dp.value
                boundsState.value
                with(scope) { touchSlop.toPx() }
                offsetState.value = newOffset.coerceIn(
                    0f,
                    (widthState.value.dp / 2 - thumbPadding).value
                )
            }

            else -> {
                change.consume()
                val dp = with(density) { offset.y.toDp() }
                val newOffset = offsetState.value - dp.value
                boundsState.value
                with(scope) { touchSlop.toPx() }
                // The Int in widthState is treated as dp, not pixels, when forming the upper
                // bound.
                offsetState.value = newOffset.coerceIn(
                    0f,
                    (widthState.value.dp / 2 - thumbPadding).value
                )
            }
        }
    }
}
