/*
 * Pointer input handler that runs tap detection with a long-press and a tap callback, passing the
 * pressed, expanded and offset states to them.
 */
package app.messages.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.home.ui.DispatchingLambda
import app.ui.dispatch.DispatchFunction1

class TapGestureHandler(
    val pressedState: MutableState<*>,
    val expandedState: MutableState<*>,
    val offsetState: MutableState<*>,
    val onTap: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // With onDoubleTap null, detectTapGestures reports a tap right after release instead of
        // waiting to rule out a double tap.
        detectTapGestures(
            onDoubleTap = null,
            onLongPress = DispatchingLambda(5, this, pressedState, expandedState, offsetState) as (Offset) -> Unit,
            onTap = DispatchFunction1(9, onTap, offsetState) as (Offset) -> Unit,
        )
    }
}
