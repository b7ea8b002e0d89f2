/*
 * Serves as an onDrag callback for detectDragGestures. On every drag event it clears focus from
 * whichever composable holds it, hides the software keyboard when a controller is present, and
 * marks the pointer change consumed so other detectors reading the same change can see it was
 * handled.
 */
package app.homesearch.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 拖动时清除焦点、收起键盘并消费事件的处理器；各个 [kind] 执行相同的逻辑。
 */
class FocusClearHandler(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val kind: Int
) : Function2<PointerInputChange, Offset, Unit> {

    override fun invoke(change: PointerInputChange, offset: Offset) {
        when (kind) {
            0, 1, 2, 3, 4, 5 -> {
                // 通用的焦点清除与键盘收起
                focusManager.clearFocus()
                keyboardController?.hide()
                change.consume()
            }
            else -> {
                // 默认路径也执行相同逻辑
                focusManager.clearFocus()
                keyboardController?.hide()
                change.consume()
            }
        }
    }
}
