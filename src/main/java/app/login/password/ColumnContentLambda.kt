/*
 * Renders one of the two password screens' three sections inside a ColumnScope, chosen by an
 * integer kind. The companion keeps one shared instance per screen so callers can reuse a fixed
 * object.
 */
package app.login.password

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Column content for the password screens: kind 0 is first-time setup, anything else is forgot-password.
class ColumnContentLambda(
    private val kind: Int,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        when (kind) {
            0 -> {
                FirstSetPasswordTopContent()
                FirstSetPasswordContent()
                FirstSetPasswordBottomContent()
            }

            else -> {
                ForgetPasswordTopContent()
                ForgetPasswordContent()
                ForgetPasswordBottomContent()
            }
        }
    }

    companion object {
        /**
         * Kind 1 falls to the else branch, so any nonzero value would produce the same
         * forgot-password layout.
         */
        val firstSetPasswordContent = ColumnContentLambda(kind = 0)
        val forgetPasswordContent = ColumnContentLambda(kind = 1)
    }
}
