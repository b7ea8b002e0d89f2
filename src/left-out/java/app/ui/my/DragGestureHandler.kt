package app.ui.my

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density

// -------------------------------------------------
// 拖动手势处理器
// -------------------------------------------------
class DragGestureHandler(
    private val variant: Int,
    private val density: Density,
    private val dragSlop: Float,
    private val dragStartState: MutableState<Any?>,
    private val dragOffsetState: MutableState<Any?>,
    private val dragScale: Float,
    private val pressedState: MutableState<Any?>
) : PointerInputEventHandler {
    /**
     * This runs inside pointerInput. detectDragGestures suspends here for as long as the gesture
     * scope stays active.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        // The branches differ only in the index passed on. Variants 0 and 1 map directly, and
        // every other value, including negatives, uses index 2. The start and end callbacks do
        // nothing, so all per-drag work happens in SliderDragHandler.
        when (variant) {
            0 -> scope.detectDragGestures(
                onDragStart = { },
                onDragEnd = { },
                onDrag = SliderDragHandler(
                    density = density,
                    scope = scope,
                    dragSlop = dragSlop,
                    dragStartState = dragStartState,
                    dragOffsetState = dragOffsetState,
                    dragScale = dragScale,
                    pressedState = pressedState,
                    index = 0
                )
            )
            1 -> scope.detectDragGestures(
                onDragStart = { },
                onDragEnd = { },
                onDrag = SliderDragHandler(
                    density = density,
                    scope = scope,
                    dragSlop = dragSlop,
                    dragStartState = dragStartState,
                    dragOffsetState = dragOffsetState,
                    dragScale = dragScale,
                    pressedState = pressedState,
                    index = 1
                )
            )
            else -> scope.detectDragGestures(
                onDragStart = { },
                onDragEnd = { },
                onDrag = SliderDragHandler(
                    density = density,
                    scope = scope,
                    dragSlop = dragSlop,
                    dragStartState = dragStartState,
                    dragOffsetState = dragOffsetState,
                    dragScale = dragScale,
                    pressedState = pressedState,
                    index = 2
                )
            )
        }
    }
}
