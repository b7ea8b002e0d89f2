/*
 * Loads the current user's record, stores it in DeleteAccountPassViewModel's ui state, then sends
 * a verification code in the view model's scope. The outcome of the send is reported by a centered
 * short toast.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * 加载当前用户信息，成功后发送验证码
 */
class LoadUserInfoLambda(
    private val viewModel: DeleteAccountPassViewModel
) {

    suspend operator fun invoke() {
        val currentUserId = viewModel.storage.getString("userId") ?: ""
        // If fetchRecord returns null, nothing is stored and no code is sent.
        viewModel.repository.fetchRecord(currentUserId)?.let { record ->
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(userInfo = record)
            viewModel.viewModelScope.launch { SendCodeLambda(viewModel).invoke() }
        }
    }
}

/**
 * 发送验证码
 */
 class SendCodeLambda(
    private val viewModel: DeleteAccountPassViewModel
) {

    suspend operator fun invoke() {
        val result = viewModel.repository.fetchSettings()
        // Any result other than true, null included, takes the failure toast.
        if (result == true) {
            NativeToast.show(text = "发送验证码成功", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
            // A new DeleteAccountCountdown starts, from the current time, only when secondTimes is
            // zero or below; otherwise the running one is left alone.
            if (viewModel.mutableUiState.value.secondTimes <= 0) {
                val lastSendTime = Clock.System.now()
                viewModel.viewModelScope.launch { DeleteAccountCountdown(lastSendTime, viewModel) }
            }
        } else {
            NativeToast.show(text = "发送验证码失败", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
        }
    }
}
