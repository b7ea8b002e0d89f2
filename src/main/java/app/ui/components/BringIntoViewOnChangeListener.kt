/*
 * Adapts one callback to serve as a text-change or a focus-change handler, chosen by mode,
 * forwarding the value to onChange and then launching DelayedBringIntoView in scope.
 */
package app.ui.components

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 模式 0、1：文本变化后通知回调；其他模式：焦点变化后通知是否获得焦点。
 * 随后启动协程，将输入框滚动到可见区域。
 */
class BringIntoViewOnChangeListener(
    val onChange: (Any?) -> Unit,
    val scope: CoroutineScope,
    val bringIntoViewRequester: BringIntoViewRequester,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Modes 0 and 1 differ only in the number passed to DelayedBringIntoView; any other mode,
        // such as 5, takes the focus branch and reports only isFocused.
        when (mode) {
            0 -> {
                // A value that is not a String throws ClassCastException here, before onChange
                // runs.
                val newText = value as String
                onChange(newText)
                scope.launch { DelayedBringIntoView(0, bringIntoViewRequester)() }
            }
            1 -> {
                val newText = value as String
                onChange(newText)
                scope.launch { DelayedBringIntoView(1, bringIntoViewRequester)() }
            }
            else -> {
                val focusState = value as FocusState
                onChange(focusState.isFocused)
                scope.launch { DelayedBringIntoView(2, bringIntoViewRequester)() }
            }
        }
        return Unit
    }
}
