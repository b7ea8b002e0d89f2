package app.home.ui

import androidx.compose.runtime.MutableState

/** A choice sheet's confirm button (the role permission sheet's "确 定"): hands the state's current value to onSelect. */
class InputActionStateSetter<T>(private val state: MutableState<T>, private val onSelect: (T) -> Unit) : () -> Unit {
    override fun invoke() = onSelect(state.value)
}
