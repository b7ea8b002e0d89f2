/*
 * Supplies a reusable Compose content lambda for a BoxScope that draws a small red circular dot,
 * used as a badge indicator.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object BadgedBoxDotContent {
    /**
     * Draws a 10 by 10 dp dot, shifted 8 dp right and 2 dp up from where the BoxScope places it,
     * filled with opaque red through a circular background.
     */
    val instance: @Composable BoxScope.() -> Unit = {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .offset(x = 8.dp, y = (-2).dp)
                .width(10.dp)
                .height(10.dp)
                .background(Color(0xFFFF4046), CircleShape)
                .clip(CircleShape),
        )
    }
}
