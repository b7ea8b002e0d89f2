/*
 * Provides two no-argument callbacks for keyboard and focus. FocusKeyboardAction either hides the
 * keyboard and clears focus, or sets inputState to true, based on a flag fixed at construction.
 * RequestKeyboardFocusAction shows the keyboard and requests focus based on the text length and
 * the editing flag.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusKeyboardAction(
    private val isShowKeypad: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager?,
    private val inputState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isShowKeypad) {
            // Each safe call is skipped when its object is null.
            keyboardController?.hide()
            focusManager?.clearFocus()
        } else {
            inputState.value = true
        }
    }
}

@Suppress("UNCHECKED_CAST")
class RequestKeyboardFocusAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val localFocusManager: FocusRequester,
    private val isEditing: Boolean,
    private val labelText: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        // This cast is unchecked, so labelText must hold a String.
        val stringState = labelText as MutableState<String>
        val length = stringState.value.length
        // A complete 4-character value, or a shorter one while not editing, gets the keyboard and focus
        if (length == 4) {
            keyboardController?.show()
            localFocusManager.requestFocus()
        } else if (!isEditing && length < 4) {
            keyboardController?.show()
            localFocusManager.requestFocus()
        }
    }
}
