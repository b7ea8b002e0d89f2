/*
 * Builds the teen-mode screen. It gets TeenModeViewModel from Koin, asks it once to load the
 * teen-mode status, and stacks a gradient backdrop, a background image and a transparent Scaffold.
 * The top bar receives the NavController, while the bottom bar and the body each receive the view
 * model's UI state as a Compose State.
 */
@file:JvmName("TeenModeScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.AppResources
import com.dalmeren.phantombox.screens.my.TeenModeViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun TeenModeScreen(
    navController: NavController,
) {
    val viewModel: TeenModeViewModel = koinViewModel()
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, the effect runs once when the screen enters composition and not on
    // recomposition. It runs again only if the screen leaves and re-enters.
    LaunchedEffect(Unit) {
        viewModel.loadTeenModeStatus()
    }

    // Box children draw in order, so the image lies over the gradient and the Scaffold lies over
    // both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
            // With no size modifier, the image takes the painter's own size and is anchored
            // top-left by TopStart. FillBounds stretches the drawing to that size.
            Image(
                painter = painterResource(AppResources.teenModeBackground()),
                contentDescription = "",
                modifier = Modifier.padding(start = 0.dp),
                contentScale = ContentScale.FillBounds
            )

        // The transparent containerColor lets the gradient and image show through. The body gets
        // innerPadding so its content is not laid under the bars.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TeenModeTopBar(
                    navController,
                )(currentComposer, 0)
            },
            bottomBar = {
                TeenModeContent(
                    uiState = viewModel.uiState.collectAsState(),
                    navController = navController,
                )
            },
            containerColor = Color.Transparent,
            content = { innerPadding ->
                TeenModeContent2(
                    teenagerState = viewModel.uiState.collectAsState(),
                    values = innerPadding,
                )
            }
        )
    }
}
