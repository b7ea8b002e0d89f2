/*
 * Acts as the onValueChange callback for the setup screen's text fields. Each change copies the
 * new text into the view model's state and then calls validate, so the check runs after the
 * updated value is stored.
 */
package app.login.password

import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel

// kind 0 edits the password, any other kind edits the confirmation.
class PasswordInputHandler(
    private val viewModel: FirstSetPasswordViewModel,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                viewModel.state.value = viewModel.state.value.copy(password = value)
                viewModel.validate()
            }

            else -> {
                viewModel.state.value = viewModel.state.value.copy(confirmPassword = value)
                viewModel.validate()
            }
        }
    }
}
