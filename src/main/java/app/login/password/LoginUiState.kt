package app.login.password

/**
 * loginType picks which AnimatedContent branch the login column shows.
 */
data class LoginUiState(val sent: Boolean, val mobile: String, val password: String, val code: String, val loginType: LoginType, val enabledPasswordLogin: Boolean, val agreedBool: Boolean)

/**
 * What the login screen sends to LoginViewModel.update. The two checks read the form from the
 * view model's current state.
 */
sealed interface LoginUiAction

data class UpdateMobile(val mobile: String) : LoginUiAction

data class UpdatePassword(val password: String) : LoginUiAction

data class UpdateAgreed(val agreed: Boolean) : LoginUiAction

data object CheckPasswordAndLogino : LoginUiAction

data object CheckCodeAndLogin : LoginUiAction
