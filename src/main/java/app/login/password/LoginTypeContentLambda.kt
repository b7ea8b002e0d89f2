/*
 * Picks the login form shown inside an AnimatedContent transition: the password form or the
 * verification-code form, according to the current LoginType.
 */
package app.login.password

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object LoginTypeContentLambda {
    @Composable
    operator fun AnimatedContentScope.invoke(currentLoginType: LoginType) {
        when (currentLoginType) {
            LoginType.PASSWORD -> PasswordLogin()
            LoginType.VERIFICATION_CODE -> VerificationCodeLogin()
        }
    }
}
