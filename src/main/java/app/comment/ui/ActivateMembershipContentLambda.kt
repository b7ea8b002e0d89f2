/*
 * Renders a full-screen page with a dark gradient backdrop and a Scaffold on top of it. The top
 * bar is built from navController, and the body from viewModel and uiState. The body receives
 * uiState typed as State<SysInformUiState>, so callers need to hand in a State of that type.
 */
package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel

/**
 * The system notices page: uiState is only passed through to SysInformContentLambda.
 */
class ActivateMembershipContentLambda(
    private val navController: NavController,
    private val viewModel: SysInformViewModel,
    private val uiState: State<*>
) {
    /**
     * As an operator invoke, an instance is called like a function inside composition.
     * Brush.linearGradient without start and end runs diagonally from the top-left to the
     * bottom-right of the Box.
     */
    @Composable
    operator fun invoke() {
        // ✅ 使用渐变背景
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF0C0B11),
                            Color(0xFF191826)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Scaffold hands paddingValues to the body, sized to leave room for the top bar.
            Scaffold(
                topBar = { SysInformTopBar(navController)(currentComposer, 0) },
                // ✅ 设置 Scaffold 背景为透明，让底层渐变透出来
                containerColor = Color.Transparent,
                content = { paddingValues ->
                    @Suppress("UNCHECKED_CAST")
                    SysInformContentLambda(viewModel, uiState as State<SysInformUiState>)(paddingValues)
                }
            )
        }
    }
}
