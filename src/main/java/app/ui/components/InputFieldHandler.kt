/*
 * Filters raw input before it reaches onChange, with mode choosing the rule. For the text modes
 * the value is cast to String, so a non-String value throws ClassCastException. Modes 0 and 3 pass
 * the value on and then reset state to false. Mode 0 passes it only when it is not blank. The
 * length-limited modes store accepted text in state before calling onChange and drop rejected
 * input silently.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

// 输入处理函数：按 mode 统一处理不同类型的输入变化
class InputFieldHandler(
    val mode: Int,
    val state: MutableState<Any?>,
    val onChange: (Any?) -> Unit
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> { // 自定义标签：非空白时回调，然后将状态置为 false
                val text = value as String
                if (text.isNotBlank()) onChange(text)
                state.value = false
            }
            1 -> { // 只接受不超过11位的纯数字
                val text = value as String
                // An empty string passes because all() is true when there are no characters. A
                // 12th digit or any letter is rejected, and state keeps its old text.
                if (text.length <= 11 && text.all { it.isDigit() }) {
                    state.value = text
                    onChange(state.value as String)
                }
            }
            2 -> { // 只限制长度不超过18个字符
                val text = value as String
                if (text.length <= 18) {
                    state.value = text
                    onChange(state.value as String)
                }
            }
            3 -> { // 权限选择：回调后将状态置为 false
                val permission = value as Number?
                onChange(permission)
                state.value = false
            }
            else -> { // 只限制长度不超过6个字符
                val text = value as String
                if (text.length <= 6) {
                    state.value = text
                    onChange(state.value as String)
                }
            }
        }
    }
}
