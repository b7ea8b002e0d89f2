/*
 * Runs one of two account steps as a suspend function of a scope: type 0 launches suspend action
 * 0, and any other type resets the view model's state.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountCancelInfoCoroutine(
    private val accountSettingsViewModel: AccountSettingsViewModel,
    private val type:Int // 0 注销账号说明 1 initCancelState
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when(type){
            0 -> {
                // This runs in the view model's scope, not the passed one, so invoke returns
                // without awaiting the action.
                accountSettingsViewModel.viewModelScope.launch {
                    AccountSettingsSuspendAction(0, accountSettingsViewModel).run()
                }
            }
            else -> {
                AccountSettingsViewModel.resetState(accountSettingsViewModel)
            }
        }
    }

}
