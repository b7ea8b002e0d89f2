/*
 * Holds a password, its confirmation entry and an enabled flag as immutable values.
 */
package app.login.password

data class FirstSetPasswordUiState(
    val password: String,
    val confirmPassword: String,
    val enabled: Boolean
) {
}
