/*
 * Draws the fans screen as a full-size Box with a two-color linear gradient background, holding a
 * Scaffold. The Scaffold's top bar is FansTopBarContent, and its body is FansContentLambda. Both
 * share the screen's uiState, navController, viewModel and showEmpty.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

import com.dalmeren.phantombox.screens.my.FansViewModel

/**
 * 粉丝列表屏幕主 Composable
 */
 class FansScreenLambda(
    private val uiState: State<FansUiState>,
    private val navController: NavController,
    private val viewModel: FansViewModel,
    private val showEmpty: Boolean
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFF0C0B11), Color(0xFF191826))
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A transparent container lets the Box gradient show through, and innerPadding is
            // handed to FansContentLambda, which uses only its top value so the list starts below
            // the bar.
            Scaffold(
                topBar = { FansTopBarContent(showEmpty, navController).invoke(currentComposer, 0) },
                containerColor = Color.Transparent
            ) { innerPadding ->
                FansContentLambda(uiState, navController, viewModel, showEmpty)(innerPadding)
            }
        }
    }
}
