/*
 * Draws the received-likes screen as a scaffold with a transparent container over a full-size box
 * painted with a dark gradient, so the gradient shows behind both the top bar and the list. The
 * list gets the scaffold's inner padding.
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
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel

@Composable
fun ReceivedLikeScreenContent(
    navController: NavController,
    viewModel: ReceivedLikeViewModel,
    uiState: State<ReceivedLikeUiState>
) {
    // With no start or end given, linearGradient runs from the top-left corner to the
    // bottom-right.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(brush = Brush.linearGradient(listOf(Color(0xFF0C0B11), Color(0xFF191826))))
    ) {
        Scaffold(
            topBar = {
                ReceivedLikeTopBar(navController)(currentComposer, 0)
            },
            containerColor = Color.Transparent,
            content = { innerPadding ->
                ReceivedLikeInnerContent(
                    viewModel,
                    uiState,
                    innerPadding
                )
            }
        )
    }
}
