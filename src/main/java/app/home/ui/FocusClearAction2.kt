/*
 * Builds a no-argument callback that clears focus and hides the soft keyboard through objects
 * boxed in two Ref.ObjectRef values, which are read each time it runs.
 */
package app.home.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Ref

/**
 * 清焦点 + 隐藏键盘的回调。
 * kind 为 0 时第一个引用是 FocusManager、第二个是键盘控制器；
 * 其他 kind 中两个引用的角色互换，并先隐藏键盘再清焦点。
 */
class FireAndRefreshAction(
    val focusManager: Ref.ObjectRef<Any?>,
    val keyboardController: Ref.ObjectRef<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 needs the first reference to hold a non-null FocusManager; the other branch
            // accepts null in either reference.
            0 -> {
                (focusManager.element as FocusManager).clearFocus()
                (keyboardController.element as SoftwareKeyboardController?)?.hide()
            }
            else -> {
                (focusManager.element as SoftwareKeyboardController?)?.hide()
                (keyboardController.element as FocusManager?)?.clearFocus()
            }
        }
    }
}
