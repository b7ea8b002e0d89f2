/*
 * Installs one gesture detector inside a pointer input block, chosen by kind. Kinds 0, 1 and 6 to
 * 9, and any unlisted value, run detectDragGestures with a FocusClearHandler, so any drag clears
 * focus and hides the keyboard. Kinds 2 to 5 run detectTapGestures with a TapHandler. The
 * secondary constructor takes the keyboard controller before the focus manager and forwards both
 * to the primary one.
 */
package app.homesearch.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 手势处理器；按 [kind] 选择拖动或点击手势检测。
 */
class FocusGestureHandler(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val kind: Int
) : PointerInputEventHandler {

    /**
     * Each detect call keeps handling gestures until the pointer input coroutine is cancelled, so
     * only the single detector picked here ever runs for a given handler instance.
     */
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> detectDragGestures(
                onDrag = FocusClearHandler(focusManager, keyboardController, 0)
            )
            1 -> detectDragGestures(
                onDrag = FocusClearHandler(focusManager, keyboardController, 1)
            )
            // Tap kinds 2 to 5 map to TapHandler kinds 1 to 4, and TapHandler takes the keyboard
            // controller before the focus manager, the reverse of FocusClearHandler's argument
            // order.
            2 -> detectTapGestures(
                onTap = TapHandler(
                    keyboardController,
                    focusManager,
                    1
                )
            )
            3 -> detectTapGestures(
                onTap = TapHandler(
                    keyboardController,
                    focusManager,
                    2
                )
            )
            4 -> detectTapGestures(
                onTap = TapHandler(
                    keyboardController,
                    focusManager,
                    3
                )
            )
            5 -> detectTapGestures(
                onTap = TapHandler(
                    keyboardController,
                    focusManager,
                    4
                )
            )
            // Drag kinds 6 to 9 map to FocusClearHandler kinds 2 to 5, and any unmatched kind maps
            // to 6. FocusClearHandler runs the same steps for every kind, so all drag paths behave
            // alike.
            6 -> detectDragGestures(
                onDrag = FocusClearHandler(focusManager, keyboardController, 2)
            )
            7 -> detectDragGestures(
                onDrag = FocusClearHandler(focusManager, keyboardController, 3)
            )
            8 -> detectDragGestures(
                onDrag = FocusClearHandler(focusManager, keyboardController, 4)
            )
            9 -> detectDragGestures(
                onDrag = FocusClearHandler(focusManager, keyboardController, 5)
            )
            else -> detectDragGestures(
                onDrag = FocusClearHandler(focusManager, keyboardController, 6)
            )
        }
    }

    // 参数顺序相反的构造方式
    constructor(keyboardController: SoftwareKeyboardController?, focusManager: FocusManager, kind: Int) : this(
        focusManager,
        keyboardController,
        kind
    )
}
