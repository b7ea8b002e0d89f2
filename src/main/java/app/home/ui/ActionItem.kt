/*
 * Turns pointer input into a boolean flag: a long press sets the shared MutableState to true and a
 * tap sets it back to false, so a composable reading that state can react to it. When enabled is
 * false, invoke installs no detector and gestures are ignored.
 */
package app.home.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ActionItem(
    val enabled: Boolean,
    val state: MutableState<Boolean>,
    val action: Int
) : PointerInputEventHandler {
    /**
     * Runs inside the pointer-input coroutine. detectTapGestures keeps suspending while it handles
     * gestures, so this call only ends when that coroutine is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        when (action) {
            0 -> {
                if (enabled) {
                    detectTapGestures(
                        onLongPress = { state.value = true },
                        onTap = { state.value = false })
                }
            }

            1 -> {
                if (enabled) {
                    detectTapGestures(
                        onLongPress = { state.value = true },
                        onTap = { state.value = false })
                }
            }

            else -> {
                if (enabled) {
                    detectTapGestures(
                        onLongPress = { state.value = true },
                        onTap = { state.value = false })
                }
            }

        }
    }
}
