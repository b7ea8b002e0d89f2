/*
 * Turns the account settings view model into a no-argument callback whose type picks one UI-state
 * change: hiding the bottom phone editor, starting a request gated on agreement, or toggling the
 * agreement flag.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.launch

class AccountSettingsAction(
    private val accountSettingsViewModel: AccountSettingsViewModel,
    private val type:Int // 0 HideBottomEdit  1 HideBottomEditPhone
    // 2 需先同意协议的请求 3 updateAgreement
): () -> Unit {
    override fun invoke() {
        when(type){
            // Types 0 and 1 both clear only showBottomEditPhone.
            0,1 -> {
                accountSettingsViewModel.mutableUiState.value = accountSettingsViewModel.mutableUiState.value.copy(
                    showBottomEditPhone = false
                )
            }
            2 -> {
                // Returns right after the toast, so suspend action 1 is launched only while
                // isAgree is true.
                if (!accountSettingsViewModel.mutableUiState.value.isAgree) {
                    NativeToast.show("请先同意协议", ToastDuration.SHORT, ToastGravity.CENTER)
                    return
                }
                accountSettingsViewModel.viewModelScope.launch {
                    AccountSettingsSuspendAction(1, accountSettingsViewModel).run()
                }
            }
            else -> {
                // Flips the current flag, for example false becomes true, and copy keeps every
                // other field.
                val isAgree = !(accountSettingsViewModel.uiState.value.isAgree)
                accountSettingsViewModel.mutableUiState.value = accountSettingsViewModel.mutableUiState.value.copy(
                    isAgree = isAgree
                )
            }
        }
    }
}
