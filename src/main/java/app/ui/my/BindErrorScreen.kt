/*
 * Builds the bind-failure screen in three layers inside one full-size Box: a diagonal dark
 * gradient, a background image, and a Scaffold on top. The Scaffold takes BindErrorAppBar as its
 * top bar, RebindButtonContent as its bottom bar, and passes its inner padding to
 * BindErrorScreenContent.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.ImageResources2
import org.jetbrains.compose.resources.painterResource

@Composable
fun BindErrorScreen(navController: NavController) {
    // Box draws its children in declaration order, so the gradient sits lowest, the image above
    // it, and the Scaffold above both. TopStart pins the image to the top-left corner.
    Box(modifier = Modifier.fillMaxSize().background(brush = Brush.linearGradient(colors = listOf(Color(0xFF0C0B11), Color(0xFF191826)))), contentAlignment = Alignment.TopStart) {
        // The image has no size modifier, so its bounds come from its own size within the Box's
        // constraints. FillBounds stretches the picture to those bounds without keeping its aspect
        // ratio.
        Image(
            painter = painterResource(ImageResources2.bindErrorBackground()),
            contentDescription = "",
            modifier = Modifier.padding(0.dp),
            contentScale = ContentScale.FillBounds,
        )
        // The Scaffold container is transparent so the image and gradient stay visible. The
        // screen's content is the failure card between the top and bottom bars.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { BindErrorAppBar(navController)(currentComposer, 0) },
            bottomBar = { RebindButtonContent(nav = navController) },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            BindErrorScreenContent(innerPadding)
        }
    }
}
