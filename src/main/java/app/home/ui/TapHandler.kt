/*
 * On a long press this sets pressedState to true, and on a tap it calls onTap with the stored
 * tapCallback. Nothing here resets pressedState.
 */
package app.home.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.home.CommentUiState

class TapHandler(val pressedState: MutableState<Boolean>, val onTap: (CommentUiState) -> Unit, val tapCallback: CommentUiState) : PointerInputEventHandler {
    /**
     * detectTapGestures suspends while the pointer input scope is active and handles each gesture
     * in turn.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onLongPress = { pressedState.value = true }, onTap = { onTap(tapCallback) })
    }
}
