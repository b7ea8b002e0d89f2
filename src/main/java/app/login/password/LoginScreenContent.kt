package app.login.password

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ui.my.FeedbackComposables2
import app.ui.my.HistoryBadgeContent

class LoginScreenContent(val captured: Any, val kind: Int) {
    // 列内容实现
    @Composable
    operator fun ColumnScope.invoke() {
        // captured must be a State<LoginUiState> for this column variant; any other type throws
        // ClassCastException.
        val uiState = (captured as State<LoginUiState>).value
        TopContent()
        AnimatedContent(
            targetState = uiState.loginType,
            content = LoginComposables.loginTypeContent
        )
    }

    // 行内容实现
    @Composable
    operator fun RowScope.invoke() {
        // captured must be a NavController for this row variant.
        BadgedBox(
            badge = FeedbackComposables2.badge,
            content = (HistoryBadgeContent(captured as NavController))
        )
    }
}
