/*
 * Suspending effect that shows a global dialog describing teenager mode, but only while teenager
 * mode is off. Confirming the dialog runs ClickAction(19).
 */
package app.ui.my

import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.my.MyUiState
import kotlinx.coroutines.CoroutineScope

class TeenModeDialogEffect(val uiState: State<MyUiState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When teenager mode is already on, nothing is shown. The coroutine scope is not used.
        if (!uiState.value.isTeenagerMode) {
            val builder = AnnotatedString.Builder()
            builder.append("为了呵护青少年的健康成长，开启青少年模式后部分功能无法正常使用。请监护人主动选择模式并设置密码。")
            WindowDialogs.showMyGlobalWindow("青少年模式", builder.toAnnotatedString(), 200, 0, cancelText = "我知道了", confirmText = "开启青少年模式", onConfirm = { ClickAction(19)() })
        }
    }
}
