/*
 * Builds the feedback-history screen over a dark gradient, with a transparent Scaffold whose top
 * bar and body come from builder functions given the NavController. The view model's UI state is
 * collected as Compose State and handed to the body builder. A separate effect started once
 * listens to the view model's event flow for as long as the screen stays in composition.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.compose.runtime.currentComposer
import com.dalmeren.phantombox.screens.my.FeedbackHistoryEvent
import com.dalmeren.phantombox.screens.my.FeedbackHistoryViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun FeedbackHistoryScreen(navController: NavController) {
    val viewModel = koinViewModel<FeedbackHistoryViewModel>()
    val uiState = viewModel.uiState.collectAsState()

    LaunchedEffect(Unit) {
        // collect suspends while the flow stays open, so this loop runs until the screen leaves
        // composition and the effect's coroutine is cancelled; the Unit key stops recomposition
        // from restarting it.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is FeedbackHistoryEvent.NavigateToSupport -> {}
                is FeedbackHistoryEvent.NavigateToSetting -> {}
                is FeedbackHistoryEvent.NavigateBack -> {}
                else -> {}
            }
        }
    }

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
            )
    ) {

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                FeedbackHistoryTopBar(navController)(currentComposer, 0)

            },
            content = { paddingValues ->
                FeedbackHistoryContentLambda(uiState, navController)(paddingValues)
            }

        )
    }
}
