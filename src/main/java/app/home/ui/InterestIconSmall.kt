/*
 * Draws a drawable resource as a decorative 12 dp image inside an animated-content scope. It also
 * stores the same call in a composable lambda value, so the icon can be handed around as an object
 * rather than called directly.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun AnimatedContentScope.InterestIconSmall(iconResource: DrawableResource) {
    // contentDescription is null, so accessibility services treat the image as decoration.
    Image(
        painter = painterResource(iconResource),
        contentDescription = null,
        Modifier.size(12.dp)
    )
}

/** The icon as the composable lambda object that ComposableLambdas (Java) wraps. */
val interestIconSmallContent: @Composable AnimatedContentScope.(DrawableResource) -> Unit = { InterestIconSmall(it) }
