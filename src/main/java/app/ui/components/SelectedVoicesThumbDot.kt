/*
 * Draws a slider thumb as a 21dp white circle with an 11dp purple dot in its center.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SelectedVoicesThumbDot(sliderState: SliderState) {
    Box(
        modifier = Modifier.size(21.dp).background(Color.White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The outer box's contentAlignment centers this dot, leaving a white ring (21 − 11) / 2 =
        // 5dp wide around it.
        Box(modifier = Modifier.size(11.dp).background(Color(0xFFAB64FF), CircleShape))
    }
}
