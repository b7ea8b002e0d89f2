/*
 * Draws a full-screen login backdrop and places caller content in a column above it. A Surface
 * fills the screen and takes taps that no child consumes, using them to clear focus and hide the
 * soft keyboard. Inside, a Box paints a vertical gradient and stacks two full-width images pinned
 * to the top and bottom edges. The content column comes last, so it draws above both images.
 */
@file:JvmName("BackgroundKt2")
package login.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources

/**
 * Login screen background: a vertical gradient with decorative images
 * at the top and bottom. Tapping anywhere clears focus and hides the keyboard.
 */
@Composable
fun Background(
    content: @Composable ColumnScope.() -> Unit
) {
    // Both locals are read during composition and captured by the click lambda, so the lambda acts
    // on the instances current at this place in the tree.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(focusManager, keyboardController) {
                    {
                        // Focus is cleared first, then the keyboard is asked to hide; the
                        // controller may be null, and the ?. call then skips hiding so only focus
                        // is cleared.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                }
            )
    ) {
        // Gradient background with image layers
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF0C0B11), Color(0xFF191826))
                    )
                )
        ) {
            // FillWidth scales the image to the full Box width while keeping its aspect ratio, so
            // a wider screen gives a taller image anchored at the top-left corner.
            Image(
                painter = painterResource(ImageResources.backgroundTop.value),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
                contentScale = ContentScale.FillWidth
            )
            // Uses the same scaling as the top image but is aligned to the bottom edge; if both
            // scaled heights together exceed the screen height they overlap, and this image draws
            // over the top one.
            Image(
                painter = painterResource(ImageResources.backgroundBottom.value),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                contentScale = ContentScale.FillWidth
            )

            // Content
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        }
    }
}
