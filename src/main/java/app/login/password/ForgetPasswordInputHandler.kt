/*
 * Works as a one-string callback that writes a single field of the view model's state by copying
 * the current state, then asks the view model to validate again.
 */
package app.login.password

import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel

// Updates one input of the forgot-password form, chosen by kind:
// 0 = confirm password, 1 = code, anything else = password.
class ForgetPasswordInputHandler(
    private val viewModel: ForgetPasswordViewModel,
    private val kind: Int
) : (String) -> Unit {

    /**
     * Every branch calls validate only after the copied state is assigned, so validation reads the
     * new value; for example, kind 5 falls to else and sets password.
     */
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                viewModel.state.value =
                    viewModel.state.value.copy(confirmPassword = value)
                viewModel.validate()
            }
            1 -> {
                viewModel.state.value =
                    viewModel.state.value.copy(code = value)
                viewModel.validate()
            }
            else -> {
                viewModel.state.value =
                    viewModel.state.value.copy(password = value)
                viewModel.validate()
            }
        }
    }
}
