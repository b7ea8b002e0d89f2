/*
 * Attaches drag handling to a pointer-input block: when invoked inside a PointerInputScope it runs
 * detectDragGestures and sends every drag event to a SliderDragHandler. That handler is built from
 * the constructor's density, slop and padding values plus three mutable states. The variant only
 * chooses the kind the handler receives. The start and end callbacks are empty, so all state
 * updates happen in the per-drag callback.
 */
package app.ui.my

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// -------------------------------------------------
// 拖动手势处理器
// -------------------------------------------------
class DragGestureHandler(
    private val variant: Int,
    private val density: Density,
    private val dragSlop: Dp,
    private val dragStartState: MutableState<Float>,
    private val dragOffsetState: MutableState<Float>,
    private val dragScale: Dp,
    private val pressedState: MutableState<Int>
) : PointerInputEventHandler {
    /**
     * Suspends for as long as detectDragGestures keeps listening, which lasts until the
     * surrounding pointer-input scope is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        // The receiver is captured so the handler gets the same PointerInputScope that detects the
        // drags.
        val scope = this
        // The branches differ only in kind: variant 0 gives 0, 1 gives 1, and any other value,
        // such as 5 or -1, falls through to 2.
        when (variant) {
            // The qualified density is needed because PointerInputScope is itself a Density, so a
            // bare density here would resolve to its Float field. The states are passed under
            // different names: dragStartState as offsetState, dragOffsetState as boundsState,
            // dragScale as thumbPadding and pressedState as widthState.
            0 -> scope.detectDragGestures(
                onDragStart = { },
                onDragEnd = { },
                onDrag = SliderDragHandler(
                    density = this@DragGestureHandler.density,
                    scope = scope,
                    touchSlop = dragSlop,
                    offsetState = dragStartState,
                    boundsState = dragOffsetState,
                    thumbPadding = dragScale,
                    widthState = pressedState,
                    kind = 0
                )
            )
            1 -> scope.detectDragGestures(
                onDragStart = { },
                onDragEnd = { },
                onDrag = SliderDragHandler(
                    density = this@DragGestureHandler.density,
                    scope = scope,
                    touchSlop = dragSlop,
                    offsetState = dragStartState,
                    boundsState = dragOffsetState,
                    thumbPadding = dragScale,
                    widthState = pressedState,
                    kind = 1
                )
            )
            else -> scope.detectDragGestures(
                onDragStart = { },
                onDragEnd = { },
                onDrag = SliderDragHandler(
                    density = this@DragGestureHandler.density,
                    scope = scope,
                    touchSlop = dragSlop,
                    offsetState = dragStartState,
                    boundsState = dragOffsetState,
                    thumbPadding = dragScale,
                    widthState = pressedState,
                    kind = 2
                )
            )
        }
    }
}
