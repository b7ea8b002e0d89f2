/*
 * Holds the forgot-password form state and the actions its UI dispatches: each field edit sends an
 * Update action, the code field's send triggers SendEmailCode, and the confirm button sends
 * ConfirmChange.
 */
package app.login.password

internal data class ForgetPasswordUiState(
    val mobile: String,
    val code: String,
    val password: String,
    val confirmPassword: String,
    val enabled: Boolean,
)

internal sealed interface ForgetPasswordUiAction {
    data class UpdateMobile(val mobile: String) : ForgetPasswordUiAction

    data class UpdateCode(val code: String) : ForgetPasswordUiAction

    data class UpdatePassword(val password: String) : ForgetPasswordUiAction

    data class UpdateConfirmPassword(val confirmPassword: String) : ForgetPasswordUiAction

    data object SendEmailCode : ForgetPasswordUiAction

    data object ConfirmChange : ForgetPasswordUiAction
}
