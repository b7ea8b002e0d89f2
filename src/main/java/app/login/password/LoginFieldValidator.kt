/*
 * Text-change handler that stores the typed value in the view model and then sets inputValid: kind
 * 0 handles a verification code, and any other kind handles a mobile number.
 */
package app.login.password

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.login.LoginViewModel

class LoginFieldValidator(val viewModel: LoginViewModel, val inputValid: MutableState<Boolean>, val kind: Int) : (String) -> Unit {
    override fun invoke(input: String) {
        // 处理输入验证
        when (kind) {
            0 -> {
                // The code counts as valid at exactly four characters, but it is stored in state
                // even when it is shorter.
                inputValid.value = input.length == 4
                viewModel.state.value = viewModel.state.value.copy(code = input)
            }

            else -> {
                viewModel.setMobile(input)
                val regex = "^1[3-9]\\d{9}$".toRegex()
                // The regex requires 1, then a digit from 3 to 9, then nine more digits, so
                // 13800000000 passes and 12800000000 fails.
                inputValid.value = input.length == 11 && regex.matches(input)
            }
        }
    }
}
