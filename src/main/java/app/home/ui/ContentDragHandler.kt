/*
 * Handles the start of a drag on the content area. The offset is ignored, and when
 * dragEnabledState holds true it clears focus and hides the soft keyboard. Both targets come from
 * Ref.ObjectRef boxes, so the handler uses whatever they hold when the drag starts rather than
 * when it was built.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.navigation.LocalNavController as navControllerLocal
import kotlin.jvm.internal.Ref

/**
 * 内容区域拖拽开始的回调。
 * dragEnabledState 为 true 时清除焦点并隐藏键盘；kind 0/2 还会打印日志，
 * kind 1/3 对焦点管理器做空判断。
 */
class ContentDragHandler(
    val focusManagerRef: Ref.ObjectRef<Any?>,
    val keyboardControllerRef: Ref.ObjectRef<Any?>,
    val dragEnabledState: MutableState<Boolean>,
    val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        when (kind) {
            0 -> {
                println("内容区域开始拖拽")
                // Kinds 0 and 2 cast the focus reference to a non-null FocusManager, so it must
                // already hold one whenever the flag is true; the keyboard reference may be null
                // in every kind.
                if (dragEnabledState.value) {
                    (focusManagerRef.element as FocusManager).clearFocus()
                    (keyboardControllerRef.element as SoftwareKeyboardController?)?.hide()
                }
            }
            1 -> {
                if (dragEnabledState.value) {
                    (focusManagerRef.element as FocusManager?)?.clearFocus()
                    (keyboardControllerRef.element as SoftwareKeyboardController?)?.hide()
                }
            }
            2 -> {
                println("内容区域开始拖拽")
                val compositionLocal = navControllerLocal
                if (dragEnabledState.value) {
                    (focusManagerRef.element as FocusManager).clearFocus()
                    (keyboardControllerRef.element as SoftwareKeyboardController?)?.hide()
                }
            }
            else -> {
                val compositionLocal = navControllerLocal
                if (dragEnabledState.value) {
                    (focusManagerRef.element as FocusManager?)?.clearFocus()
                    (keyboardControllerRef.element as SoftwareKeyboardController?)?.hide()
                }
            }
        }
    }
}
