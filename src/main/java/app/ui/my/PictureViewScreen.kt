/*
 * Shows a full-screen image over a gradient background, with a top bar and a bottom delete button.
 * The type argument picks which feedback back-stack entry goes to the delete button: "history"
 * selects the feedback history destination, and any other value selects the feedback destination.
 * The content composables are built as objects and then invoked, and the top bar receives the
 * composer explicitly.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

@Composable
fun PictureViewScreen(navController: NavController, imageUrl: String, type: String) {
    // getBackStackEntry throws if that route is not on the back stack, so this screen must be
    // reached from one of those two destinations.
    val parentEntry = when (type) {
        "history" -> {
            navController.getBackStackEntry("com.dalmeren.phantombox.navigation.FeedbackHistoryDestination")
        }

        else -> {
            navController.getBackStackEntry("com.dalmeren.phantombox.navigation.FeedbackDestination")
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = { PictureViewTopBarContent(navController)(currentComposer, 0) },
            bottomBar = {
                PictureDeleteButtonContent(
                    type,
                    parentEntry,
                    imageUrl,
                    navController
                )()
            }
        ) { innerPadding ->
            PictureViewContent(imageUrl)(innerPadding)
        }
    }

}
