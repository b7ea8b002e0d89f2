package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the focus update for the given variant whenever the focus state changes.
 */
class FocusStateHandler(
        private val scope: CoroutineScope,
        private val onFocusChange: (Boolean) -> Unit,
        private val hasFocusState: MutableState<Boolean>,
        private val variant: Int
    ) : (FocusState) -> Unit {
        /**
         * Each focus change launches its own coroutine in scope, and earlier launches are not
         * cancelled.
         */
        override fun invoke(focusState: FocusState) {
            // focusStateUpdater takes no variant, so both branches update the same way.
            when (variant) {
                0 -> scope.launch { focusStateUpdater(focusState, onFocusChange, hasFocusState) }
                else -> scope.launch { focusStateUpdater(focusState, onFocusChange, hasFocusState) }
            }
        }
    }
