package app.login.password

/**
 * loginType picks which AnimatedContent branch the login column shows.
 */
data class LoginUiState(val sent: Boolean, val mobile: String, val password: String, val code: String, val loginType: LoginType, val enabledPasswordLogin: Boolean, val agreedBool: Boolean)
