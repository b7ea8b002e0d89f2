package app.homesearch.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The tap detector's handler in FocusGestureHandler's tap kinds: a tap outside the fields hides
 * the keyboard and clears focus (the drag kinds do the same through FocusClearHandler); every
 * code runs the same steps.
 */
class TapHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val kind: Int
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
