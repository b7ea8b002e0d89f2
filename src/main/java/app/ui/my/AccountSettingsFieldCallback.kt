/*
 * Accepts text typed into one of four account-settings inputs only if it fits a length limit, then
 * stores it both in the input's own state and in the view model under a key chosen by fieldType.
 * Overlong input is dropped without any update, so the box keeps its previous text.
 */
package app.ui.my

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel

/**
 * 账号设置 - 表单字段变更回调
 * 用于处理手机号/验证码输入变更，长度未超限时更新状态并同步到ViewModel
 *
 * @param vm ViewModel实例
 * @param sh 输入框状态
 * @param fieldType 字段类型（0=旧手机, 1=旧验证码, 2=新手机, 其他=新验证码）
 */
class AccountSettingsFieldCallback(
    private val vm: AccountSettingsViewModel,
    private val sh: MutableState<String>,
    private val fieldType: Int
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        // Any fieldType other than 0, 1 or 2, including negative values, falls to the
        // newVerifyCode branch.
        when (fieldType) {
            // Phone fields allow up to 11 characters and code fields up to 4; a 12-character paste
            // here changes nothing.
            0 -> if (input.length <= 11) { sh.value = input; vm.updateField("oldPhone", input) }
            1 -> if (input.length <= 4) { sh.value = input; vm.updateField("oldVerifyCode", input) }
            2 -> if (input.length <= 11) { sh.value = input; vm.updateField("newPhone", input) }
            else -> if (input.length <= 4) { sh.value = input; vm.updateField("newVerifyCode", input) }
        }
    }
}
