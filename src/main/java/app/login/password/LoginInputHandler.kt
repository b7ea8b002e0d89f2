/*
 * Text-change handler that sends the input to the view model: kind 0 sets the mobile, and any
 * other kind sets the password and then validates.
 */
package app.login.password

import com.dalmeren.phantombox.screens.login.LoginViewModel

class LoginInputHandler(val viewModel: LoginViewModel, val kind: Int) : (String) -> Unit {
    override fun invoke(input: String) {
        // 处理输入验证
        when (kind) {
            0 -> {
                viewModel.setMobile(input)
            }

            else -> {
                viewModel.state.value = viewModel.state.value.copy(password = input)
                // This runs after the copy, so validate reads the state that already holds the new
                // password.
                viewModel.validate()
            }
        }
    }
}
