package app.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * kind picks which set of drag callbacks detectDragGestures receives. The companion holds one
 * shared instance per kind.
 */
class DragGestureHandler(@JvmField val kind: Int) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Only 0 and 1 have their own branches. Any other kind falls through to the last set of
        // callbacks.
        when (kind) {
            0 -> detectDragGestures(
                onDragStart = androidx.navigation.d_2(25),
                onDragEnd = androidx.compose.ui.text.ButtonIcons(10) as () -> Unit,
                onDrag = androidx.compose.ui.text.d_2(14)
            )
            1 -> detectDragGestures(
                onDragStart = androidx.navigation.d_2(27),
                onDragEnd = androidx.compose.ui.text.ButtonIcons(12) as () -> Unit,
                onDrag = androidx.compose.ui.text.d_2(15)
            )
            else -> detectDragGestures(
                onDragStart = ClientConfigLambda(1),
                onDragEnd = androidx.compose.ui.text.ButtonIcons(14) as () -> Unit,
                onDrag = androidx.compose.ui.text.d_2(16)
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
