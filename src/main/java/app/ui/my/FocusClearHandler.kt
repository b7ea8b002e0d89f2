/*
 * A callback that hides the software keyboard and clears focus. Mode 0 expects a FocusState and
 * acts only when focus has been lost. Every other mode ignores its argument and acts
 * unconditionally. The keyboard controller may be null, in which case only focus is cleared.
 */
package app.ui.my

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusClearHandler(
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val mode: Int
) : Function1<Any?, Unit> {

    /**
     * Always selects mode 0, the focus-change behaviour.
     */
    constructor(
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?
    ) : this(keyboardController, focusManager, 0)

    override fun invoke(value: Any?) {
        when (mode) {
            // 失去焦点时清除焦点并收起键盘
            0 -> {
                // In mode 0 the argument must be a FocusState, or this cast throws a
                // ClassCastException.
                val s = value as FocusState
                if (!s.isFocused) {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            }
            // 点击空白处时收起键盘并清除焦点
            1, 2, 3, 4 -> {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
            // 键盘动作触发时收起键盘并清除焦点
            else -> {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        }
    }
}
