/*
 * Builds the screen as layers in one Box: a diagonal gradient background, then a stretched image
 * on top of it, then a transparent Scaffold. The Scaffold's top and bottom bars come from
 * BindAlipayAppBar and BindAlipayContent, and both are given the NavController.
 */
@file:JvmName("BindAlipayScreenKt")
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
import app.resources.AppResources
import org.jetbrains.compose.resources.painterResource

@Composable
fun BindAlipayScreen(navController: NavController) {
    val colorTop = Color(0xFF0C0B11)
    val colorBottom = Color(0xFF191826)
    // linearGradient with no start or end runs from the top-left corner to the bottom-right of the
    // Box.
    val backgroundBrush = Brush.linearGradient(
        colors = listOf(colorTop, colorBottom)
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundBrush),
        contentAlignment = Alignment.TopStart
    ) {

        // Drawn before the Scaffold, so it sits behind the bars; FillBounds stretches the picture
        // to the Image bounds without keeping its aspect ratio.
        Image(
            painter = painterResource(AppResources.ImageResources2.bindAlipayBackground()),
            contentDescription = "image description",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.padding(start = 0.dp)
        )
        // The transparent containerColor lets the gradient and image behind it show through.
        Scaffold (modifier = Modifier
            .fillMaxSize(),
            topBar = {
                BindAlipayAppBar(navController)(currentComposer, 0)
            },
            bottomBar = {
                BindAlipayContent(navController)()
            },
            containerColor = Color.Transparent
        ) { paddingValues->

        }


    }
}
