/*
 * CopyTextAction is a zero-argument function object. Invoking it puts text on the clipboard as an
 * AnnotatedString, shows a short centred toast, and then sets the shared state to false.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

// Copies the text to the clipboard, shows a toast and closes the popup.
class CopyTextAction(
    val mode: Int,
    val clipboard: ClipboardManager,
    val text: String,
    val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Mode 0 and every other value run the same three steps, so the result does not depend on
        // mode.
        when (mode) {
            0 -> {
                clipboard.setText(AnnotatedString(text))
                NativeToast.show("复制成功", ToastDuration.SHORT, ToastGravity.CENTER)
                // The flag is cleared last, so whatever observes state, such as a popup's
                // visibility, is closed only after the copy and toast have run.
                state.value = false
            }
            else -> {
                clipboard.setText(AnnotatedString(text))
                NativeToast.show("复制成功", ToastDuration.SHORT, ToastGravity.CENTER)
                state.value = false
            }
        }
    }
}
