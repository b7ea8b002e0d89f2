/*
 * Copies one text field to the clipboard and shows a short centered toast. The instance itself is
 * the callback, because it implements a no-argument function type. The mode picks which state type
 * the held value is cast to and which field is copied.
 */
package app.ui.my

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.dalmeren.phantombox.screens.my.MyUiState
import com.dalmeren.phantombox.screens.my.SettingUiState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

class CopyTextAction(
    val clipboard: ClipboardManager, val state: State<Any>, val mode: Int
) : () -> Unit {
    override fun invoke() {
        // The state is read at invoke time, so the current value is copied. Mode 0 expects
        // MyUiState and copies userInfo.id. Any other mode expects SettingUiState and copies
        // serviceEmail. A mismatched pair throws ClassCastException.
        when (mode) {
            //我的界面
            0 -> {
                val myUiState = state.value as MyUiState
                val text = AnnotatedString(myUiState.userInfo.id)
                clipboard.setText(text)
                NativeToast.show("复制成功", ToastDuration.SHORT, ToastGravity.CENTER)
            }

            //设置界面
            else -> {
                val settingUiState = state.value as SettingUiState
                val text = AnnotatedString(settingUiState.serviceEmail)
                clipboard.setText(text)
                NativeToast.show("复制成功", ToastDuration.SHORT, ToastGravity.CENTER)
            }
        }

    }
}
