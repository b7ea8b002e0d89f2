/*
 * Lays out the follow screen as a full-screen dark gradient box with a transparent Scaffold on
 * top. FollowTopBar builds the top bar from showSelf and the NavController. FollowScaffoldContent
 * fills the body and receives the Scaffold's inner padding, the view model, the UI state and the
 * NavController. The same showSelf flag drives both the top bar and the body's showHeader, so both
 * parts agree on whether the own-profile variant is shown.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.FollowViewModel
import com.dalmeren.phantombox.screens.my.MyUiState
import androidx.compose.runtime.currentComposer

// 关注页面：渐变背景上的脚手架
@Composable
fun FollowScreenContent(
    uiState: State<FollowUiState>,
    navController: NavController,
    viewModel: FollowViewModel,
    showSelf: Boolean
) {
    // Unlike the article screen, this background fills the whole screen, not just its width.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(
                Brush.linearGradient(colors = listOf(Color(0xFF0C0B11), Color(0xFF191826)))
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The innerPadding handed to the content lambda accounts for the top bar, so the body can
        // avoid being drawn underneath it.
        Scaffold(
            topBar = {
                FollowTopBar(
                    showSelf,
                    navController
                ).invoke(currentComposer, 0)
            },
            containerColor = Color.Transparent,
            content = { innerPadding ->
                FollowScaffoldContent(
                    innerPadding = innerPadding,
                    viewModel = viewModel,
                    uiState = uiState,
                    navController = navController,
                    showHeader = showSelf
                )
            }
        )
    }
}
