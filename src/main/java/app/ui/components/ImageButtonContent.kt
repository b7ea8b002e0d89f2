/*
 * Content for an image button: a Box faded through a graphics layer whose alpha comes from the
 * alpha State. The Box holds the painter image filling it, with a centered Row of the caller's
 * content drawn on top. The object itself is a @Composable () -> Unit, so it can go wherever such
 * content is expected.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

class ImageButtonContent(
    val alpha: State<Number>,
    val painter: Painter,
    val content: @Composable RowScope.() -> Unit
) :@Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.graphicsLayer(
                GraphicsLayerAlphaLambda(0, alpha)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The content description is empty, and FillBounds stretches the image to the box
            // without keeping its aspect ratio.
            Image(
                painter, "", modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
