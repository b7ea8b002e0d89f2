/*
 * Supplies pointer-input handlers that each run detectDragGestures with a fixed set of callbacks
 * chosen by variant. Variants 0 and 1, and any other value, map to the code triples 17/24/1,
 * 18/25/2 and 19/26/3 for start, end and drag. The end callback builds a fresh AppActionHandler on
 * each gesture end and calls it.
 */
package app.homedetail

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.home.ui.AppActionHandler
import app.home.ui.DragConsumerOrSaver
import app.home.ui.UiCallbackLambda

class DragGestureHandler(private val variant: Int) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (variant) {
            0 -> detectDragGestures(onDragStart = UiCallbackLambda(17) as (Offset) -> Unit, onDragEnd = { AppActionHandler(24)() }, onDrag = DragConsumerOrSaver(1) as (PointerInputChange, Offset) -> Unit)
            1 -> detectDragGestures(onDragStart = UiCallbackLambda(18) as (Offset) -> Unit, onDragEnd = { AppActionHandler(25)() }, onDrag = DragConsumerOrSaver(2) as (PointerInputChange, Offset) -> Unit)
            else -> detectDragGestures(onDragStart = UiCallbackLambda(19) as (Offset) -> Unit, onDragEnd = { AppActionHandler(26)() }, onDrag = DragConsumerOrSaver(3) as (PointerInputChange, Offset) -> Unit)
        }
    }
    /**
     * There is one shared instance per variant, and the handler holds no state beyond variant, so
     * these instances can be reused freely.
     */
    companion object {
        val DRAG_FIRST = DragGestureHandler(0)
        val DRAG_SECOND = DragGestureHandler(1)
        val DRAG_THIRD = DragGestureHandler(2)
    }
}
