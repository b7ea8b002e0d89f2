/*
 * Checks the description held in uiState. If there is text, it dismisses input and starts
 * GenerateAvatarJob in the given scope, passing its states on under the job's own parameter names;
 * with no text it shows a short centered toast instead. invoke returns right after launching and
 * does not wait for the job.
 */
package app.welratro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.OssManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 提交描述：检查描述不为空后收起键盘、发起生成请求。
 */
internal class SubmitDescriptionAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val toast: NativeToast,
    private val uiState: State<WelraTroUiState>,
    private val viewModel: WelraTroViewModel,
    private val busy: MutableState<CreateRoleUiState?>,
    private val store: OssManager,
    private val navController: NavController,
    private val submitted: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Any non-empty text passes, including text made only of spaces.
        if (uiState.value.description.isNotEmpty()) {
            // The controller may be null, in which case only focus is cleared.
            keyboardController?.hide()
            focusManager.clearFocus()
            // The job belongs to scope, so it is cancelled if that scope is cancelled.
            scope.launch(
                block = GenerateAvatarJob(
                    viewModel = viewModel,
                    uiState = busy,
                    ossManager = store,
                    creditsState = uiState,
                    navController = navController,
                    pendingState = submitted,
                    toast = toast
                )
            )
        } else {
            toast.show("请先输入描述", ToastDuration.SHORT, ToastGravity.CENTER)
        }
    }
}
