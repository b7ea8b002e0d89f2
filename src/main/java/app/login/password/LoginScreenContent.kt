/*
 * Supplies column and row bodies for the login screen, each reading captured as a different type.
 * The column form treats it as State<LoginUiState>, and the row form treats it as a NavController,
 * so a given instance only works with the form that matches what it captured.
 */
package app.login.password

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ui.my.ScreenLambdas2
import app.ui.my.HistoryBadgeContent

class LoginScreenContent(val captured: Any, val kind: Int) {
    // 列内容实现
    @Composable
    operator fun ColumnScope.invoke() {
        // If captured is not a State, this cast fails with ClassCastException.
        val uiState = (captured as State<LoginUiState>).value
        TopContent()
        // Keyed on loginType, so changing the login type animates from one login-type body to the
        // other.
        AnimatedContent(
            targetState = uiState.loginType,
            content = { with(LoginTypeContentLambda) { invoke(it) } }
        )
    }

    // 行内容实现
    @Composable
    operator fun RowScope.invoke() {
        // Here captured must be the NavController, which is passed to HistoryBadgeContent.
        BadgedBox(
            badge = { ScreenLambdas2.feedbackBadge(this) },
            content = { HistoryBadgeContent(captured as NavController)(this) }
        )
    }
}
