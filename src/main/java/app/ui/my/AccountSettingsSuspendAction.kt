/*
 * Runs one of two suspending account-settings tasks on the shared view model, chosen by mode: 0
 * loads explanatory text into the UI state, and any other value submits a phone change built from
 * the state's current fields. Results reach the user only through state updates and a short
 * centered toast.
 */
package app.ui.my

import com.dalmeren.phantombox.model.ChangePhoneParams
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

class AccountSettingsSuspendAction(val mode: Int, val viewModel: AccountSettingsViewModel) {
    suspend fun run() {
        when (mode) {
            0 -> {
                // 加载注销页文案
                val response = viewModel.createRoleRepository.fetchAgreement("注销账号说明") ?: ""
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(contentTxt = response)
            }

            else -> {
                val currentState = viewModel.mutableUiState.value
                val params = ChangePhoneParams(
                    oldPhone = currentState.oldPhone,
                    oldVerifyCode = currentState.oldVerifyCode,
                    newPhone = currentState.newPhone,
                    newVerifyCode = currentState.newVerifyCode
                )

                val response = viewModel.repository.changePhone(params)
                // Only the exact reply "OK" counts as success; anything else shows the failure
                // text.
                val respond = if (response=="OK") "修改成功" else "提交修改失败"
                if (response=="OK"){
                    NativeToast.show(
                        respond,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                    // State is reset only on success, so after a failure the entered numbers and
                    // codes stay for another try.
                    AccountSettingsViewModel.resetState(viewModel)
                }else{
                    NativeToast.show(
                        respond,
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                }
            }
        }
    }
}
