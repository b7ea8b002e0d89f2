package app.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.Modifier

/**
 * kind picks which set of drag callbacks detectDragGestures receives. The companion holds one
 * shared instance per kind.
 */
class DragGestureHandler(@JvmField val kind: Int) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Only 0 and 1 have their own branches. Any other kind falls through to the last set of
        // callbacks. The start and move callbacks do nothing: the detector consumes the drag, so
        // the sheet under the handler does not move.
        when (kind) {
            0 -> detectDragGestures(
                onDragStart = { },
                onDragEnd = androidx.compose.ui.text.ButtonIcons(10) as () -> Unit,
                onDrag = { _, _ -> }
            )
            1 -> detectDragGestures(
                onDragStart = { },
                onDragEnd = androidx.compose.ui.text.ButtonIcons(12) as () -> Unit,
                onDrag = { _, _ -> }
            )
            else -> detectDragGestures(
                onDragStart = { },
                onDragEnd = androidx.compose.ui.text.ButtonIcons(14) as () -> Unit,
                onDrag = { _, _ -> }
            )
        }
    }

    /**
     * Shared handlers, so callers pass the same instance for a kind rather than building a new one
     * each time.
     */
    companion object {
        @JvmField
        val firstDragHandler = DragGestureHandler(0)

        @JvmField
        val secondDragHandler = DragGestureHandler(1)

        @JvmField
        val thirdDragHandler = DragGestureHandler(2)
    }
}

/**
 * Swallows drag gestures on this element with the third shared handler.
 */
fun Modifier.dragGesture(): Modifier = pointerInput(Unit, DragGestureHandler.thirdDragHandler)
