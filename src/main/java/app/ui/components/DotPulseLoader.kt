/*
 * Draws three circles of the same colour in a row, each growing from scale 0 to 1 and shrinking
 * back forever, so the dots pulse one after another. One infinite transition drives all three, and
 * speed divides every duration and offset, so the timing scales evenly.
 */
package app.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DotPulseLoader(
    size: Dp,
    speed: Float,
    color: Color,
    // Not applied to the row.
    modifier: Modifier = Modifier
) {
    val infiniteTransition = rememberInfiniteTransition(label = "dotPulse")

    // One half of a pulse in milliseconds; Int divided by Float gives a Float, so speed 2 gives
    // 500 and speed 0.5 gives 2000.
    val baseDuration = (1000 / speed).toInt()

    // RepeatMode.Reverse runs 0 to 1 over baseDuration and back over the same time, so one full
    // pulse lasts twice baseDuration.
    val scale1 by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(baseDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale1"
    )

    // Starts a third of baseDuration late, 333 ms at speed 1, and keeps that lag behind the first
    // dot in later cycles.
    val scale2 by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(baseDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset((333 / speed).toInt())
        ),
        label = "scale2"
    )

    // Starts two thirds late, 666 ms at speed 1, so the dots peak at 1000, 1333 and 1666 ms,
    // evenly spaced.
    val scale3 by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(baseDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset((666 / speed).toInt())
        ),
        label = "scale3"
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outer box keeps its full size in layout while scale changes only the drawing, about
        // the centre, so the row does not shift as a dot pulses.
        Box(
            modifier = Modifier
                .size(size)
                .scale(scale1),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(size)
                    .background(color, CircleShape)
            )
        }

        Box(
            modifier = Modifier
                .size(size)
                .scale(scale2),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(size)
                    .background(color, CircleShape)
            )
        }

        Box(
            modifier = Modifier
                .size(size)
                .scale(scale3),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(size)
                    .background(color, CircleShape)
            )
        }
    }
}
