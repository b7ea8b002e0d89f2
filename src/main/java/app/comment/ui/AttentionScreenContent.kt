/*
 * Lays out the attention screen as a full-size gradient backdrop behind a transparent Scaffold.
 * AttentionTopBar supplies its top bar and AttentionPaddingContent supplies its body.
 */
package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel

class AttentionScreenContent(
    val navController: NavController,
    val viewModel: AttentionViewModel,
    val uiState: State<AttentionUiState>,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.linearGradient(listOf(Color(0xFF0C0B11), Color(0xFF191826))))
        ) {
            Scaffold(
                topBar = { AttentionTopBar(navController)(currentComposer, 0) },
                containerColor = Color.Transparent,
                content = { innerPadding -> AttentionPaddingContent(viewModel, uiState)(innerPadding) }
            )
        }
    }
}
