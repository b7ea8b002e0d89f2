package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.delay

// Publishes the focus state after a short delay and forwards it to the optional listener.
suspend fun focusStateUpdater(focusState: FocusState, onFocusChanged: ((Boolean) -> Unit)?, isFocused: MutableState<Boolean>) {
    // If this coroutine is cancelled during the delay, neither the state nor the listener is
    // updated.
    delay(100L)
    isFocused.value = focusState.isFocused
    onFocusChanged?.invoke(focusState.isFocused)
}
