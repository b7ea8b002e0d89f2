/*
 * Hides the software keyboard and clears Compose focus, with the mode choosing which happens
 * first; a null keyboard controller skips only the hide step.
 */
package app.homesearch.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 清除焦点/收起键盘的动作。
 *
 * 两种顺序：模式 0 先隐藏键盘再 clear，其他模式先 clear 再隐藏键盘。
 */
class ClearFocusAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val mode: Int = 0
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Only mode 0 hides first; every other value, negative included, clears focus first.
            0 -> {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
            else -> {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        }
    }
}
