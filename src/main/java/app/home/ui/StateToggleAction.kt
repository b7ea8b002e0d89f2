/*
 * Writes to a single shared state chosen at construction. Most ids set a fixed true or false. Id 4
 * instead wraps the current text selection in parentheses. Id 22 shows a toast before clearing the
 * state, and id 8 goes through setStateValue.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

/**
 * targetState is typed MutableState<Any?>. Each branch assumes the concrete value type it needs:
 * Boolean for the flag ids and TextFieldValue for id 4.
 */
class StateToggleAction(private val targetState: MutableState<Any?>, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                targetState.value = false
            }
            1 -> {
                targetState.value = false
            }
            2 -> {
                targetState.value = true
            }
            3 -> {
                targetState.value = false
            }
            4 -> {
                // The cast throws if the state does not hold a TextFieldValue.
                val textField = targetState.value as TextFieldValue
                val text = textField.text
                val selection = textField.selection
                // With no selection, "()" is inserted at the cursor, and the cursor lands between
                // the two parentheses. For "abc" with the cursor at 2, the result is "ab()c" with
                // the cursor at 3.
                val newText = if (selection.collapsed) {
                    val pos = selection.start
                    val textBefore = text.substring(0, pos)
                    val textAfter = text.substring(pos)
                    val newTextValue = "$textBefore()$textAfter"
                    val newCursor = pos + 1
                    TextFieldValue(newTextValue, TextRange(newCursor))
                } else {
                    // min and max make a selection dragged backwards behave the same as a forward
                    // one.
                    val start = selection.min
                    val end = selection.max
                    val selectedText = text.substring(start, end)
                    val textBefore = text.substring(0, start)
                    val textAfter = text.substring(end)
                    val newTextValue = "$textBefore($selectedText)$textAfter"
                    // The new selection is shifted past the inserted "(" so that the same text
                    // stays selected. For "hello" with 1..3 selected ("el"), the result is
                    // "h(el)lo" with 2..4 selected.
                    val newSelectionStart = start + 1
                    val newSelectionEnd = newSelectionStart + selectedText.length
                    TextFieldValue(newTextValue, TextRange(newSelectionStart, newSelectionEnd))
                }
                targetState.value = newText
            }
            5 -> {
                targetState.value = true
            }
            6 -> {
                targetState.value = false
            }
            7 -> {
                targetState.value = false
            }
            8 -> {
                // This casts to MutableState<Boolean> without a check and hands the write to
                // setStateValue instead of assigning directly.
                setStateValue(targetState as MutableState<Boolean>, false)
            }
            9 -> {
                targetState.value = false
            }
            10 -> {
                targetState.value = true
            }
            11 -> {
                targetState.value = false
            }
            12 -> {
                targetState.value = false
            }
            13 -> {
                targetState.value = true
            }
            14 -> {
                targetState.value = true
            }
            15 -> {
                targetState.value = true
            }
            16 -> {
                targetState.value = true
            }
            17 -> {
                targetState.value = false
            }
            18 -> {
                targetState.value = false
            }
            19 -> {
                targetState.value = false
            }
            20 -> {
                targetState.value = true
            }
            21 -> {
                targetState.value = false
            }
            22 -> {
                // The toast is shown before the state is set to false.
                NativeToast.show(text = "权限修改成功", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                targetState.value = false
            }
            23 -> {
                targetState.value = false
            }
            24 -> {
                targetState.value = false
            }
            25 -> {
                targetState.value = false
            }
            26 -> {
                targetState.value = false
            }
            27 -> {
                targetState.value = false
            }
            28 -> {
                targetState.value = false
            }
            else -> {
                // Any id not listed above, including negative ones, sets the state to true.
                targetState.value = true
            }
        }
    }
}
