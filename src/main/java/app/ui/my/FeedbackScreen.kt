/*
 * Hosts the feedback screen inside a Scaffold over a gradient background. It gets the feedback
 * view model and an OssManager from Koin and keeps a local editable copy of the content held in
 * the view model's state. It passes these, with the navigation controller, to the body content. A
 * value stored under "deleteUrl" in the saved state of the current back stack entry is forwarded
 * to the view model as an intent.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.FeedbackIntent
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import androidx.compose.runtime.currentComposer
import com.dalmeren.phantombox.utils.OssManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun FeedbackScreen(navController: NavController) {
    val model  = koinViewModel<FeedbackViewModel>()
    val ossManager: OssManager = koinInject<OssManager>()
    val state  = model.uiState.collectAsState()
    // This state is remembered once, so it is seeded only from the first state. Later changes
    // arrive through the sync effect below.
    val content = remember { mutableStateOf(state.value.content) }
    val savedState = navController.currentBackStackEntry?.savedStateHandle
    val deleteUrlFlow = savedState?.getStateFlow("deleteUrl", "")
    // The effect is keyed on the flow object, not its values. It reruns when the flow instance
    // changes, not on each new "deleteUrl". A missing entry is sent as an empty string.
    LaunchedEffect(deleteUrlFlow) {
        if (savedState != null) {
            model.handleIntent(FeedbackIntent.OnReturnWithDeleteUrl(savedState.get<String?>("deleteUrl") ?: ""))
        }
    }

    LaunchedEffect(Unit) {
    }

    // Sync content with state
    LaunchedEffect(state.value.content) {
        if (content.value != state.value.content) {
            content.value = state.value.content
        }
    }

    // 全屏渐变背景
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Brush.linearGradient(colors = listOf(Color(0xFF0C0B11), Color(0xFF191826)))), contentAlignment = Alignment.TopStart) {
        // The transparent container colour lets the gradient of the enclosing Box show behind the
        // bars and the body.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { FeedbackTopBarContent(navController).invoke(currentComposer, 0) },
            bottomBar = { FeedbackScreenContent2(model)() },
            containerColor = Color.Transparent
        ) { padding ->
            FeedbackScreenContent(padding, model, navController, ossManager, content, state)
        }
    }
}
