/*
 * Draws a row of small white dots spread across the full width, with the first dot and two chosen
 * indices drawn larger than the rest. The slider state passed in does not affect the output.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Indices are zero-based. A thick index at or beyond dotCount matches no dot, and one equal to
 * another index adds no extra large dot.
 */
class WeightSliderDots(
    private val dotCount: Int,
    private val thickIndex1: Int,
    private val thickIndex2: Int
) {
    @Composable
    operator fun invoke(sliderPositions: SliderState) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: dotCount 5, thickIndex1 2 and thickIndex2 4 give dots of 7, 3, 7, 3 and 7
            // dp. SpaceBetween puts the first and last dots at the row's edges.
            repeat(dotCount) { index ->
                Box(
                    modifier = Modifier
                        .size(if (index == 0 || index == thickIndex1 || index == thickIndex2) 7.dp else 3.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                )
            }
        }

    }
}
