/*
 * Runs as a suspend function on a coroutine scope. After a 100 ms pause it checks the remaining
 * drawing count in the credits state. If any remain, it builds a CreateRoleSubmitLambda from the
 * current role state and launches it in the view model's scope. Otherwise it fills in and opens
 * the membership dialog.
 */
package app.welratro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.home.ui.SwitchedAction
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GenerateAvatarJob(
    private val viewModel: WelraTroViewModel,
    private val uiState: MutableState<CreateRoleUiState?>,
    private val ossManager: OssManager,
    private val creditsState: State<WelraTroUiState>,
    private val navController: NavController,
    private val pendingState: MutableState<Boolean>,
    private val toast: NativeToast,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The credit check reads creditsState only after this pause, not at the moment the job is
        // invoked.
        delay(100)
        // Only a strictly positive count proceeds; zero or a negative value takes the else branch.
        if (creditsState.value.remainingTimes > 0) {
            // The lambda is launched in viewModelScope rather than in the scope passed to invoke,
            // so its run is tied to the view model's lifetime and not to the caller of this job.
            CreateRoleSubmitLambda(
                state = uiState.value,
                model = viewModel,
                ossManager = ossManager,
                // a_2(toast, 17) (minified, stands nowhere) is the page's error callback on the toast.
                uploadCallbacks = { message: String -> toast.show(message, ToastDuration.SHORT, ToastGravity.CENTER) },
                saveCallbacks = SwitchedAction(17, viewModel, navController, creditsState, pendingState),
            ).also { lambda ->
                viewModel.viewModelScope.launch { lambda() }
            }
        } else {
            // No drawing credits left: show the membership prompt
            WindowDialogs.membershipViewModel?.apply {
                // Sets the dialog's title and body text through its phone and code fields, then
                // sets visible last; if membershipViewModel is null, the safe call skips all three
                // and nothing is shown.
                phone.value = "绘图次数耗尽"
                code.value = "今日100次免费【智能绘画次数】已耗尽，\n崽在会员每日1000次免费！"
                visible.value = true
            }
        }
    }
}
