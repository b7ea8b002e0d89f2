/*
 * Dismisses text input. Whatever the index, the shared active flag is set to false, focus is
 * cleared and the keyboard is hidden, and then Unit is returned.
 */
package app.ui.my

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.navigation.LocalNavController

class ClearFocusAction(val focusManager: FocusManager, val keyboardController: SoftwareKeyboardController?, val active: MutableState<Boolean>, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                active.value = false
                focusManager.clearFocus()
                // When no keyboard controller is supplied, the safe call skips hiding and the
                // other steps still run.
                keyboardController?.hide()
                return Unit
            }
            else -> {
                val navControllerLocal = LocalNavController
                // Both branches run the same three steps in the same order.
                active.value = false
                focusManager.clearFocus()
                keyboardController?.hide()
                return Unit
            }
        }
    }
}
