/*
 * Detects drag gestures but reacts to none of them, since the start, end and drag callbacks are
 * all empty.
 */
package app.welratro.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

object DragGestureHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { },
            onDragEnd = { },
            onDrag = { _, _ -> }
        )
    }
}
