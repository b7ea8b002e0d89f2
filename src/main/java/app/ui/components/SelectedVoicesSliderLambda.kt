/*
 * Draws a slider track as a fixed purple bar that spans the full width.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The SliderState is never read, so the track looks the same at every value; the outer box is 12
 * dp tall, the same as the thumb in the thumb lambda.
 */
private val SelectedVoicesSliderLambda: @Composable (SliderState) -> Unit = { sliderPositions ->
    Box(Modifier.fillMaxWidth().height(12.dp), contentAlignment = Alignment.Center) {
        // The 6 dp bar is centred in the 12 dp box and then lifted 1.5 dp, so it spans 1.5 dp to
        // 7.5 dp from the top instead of 3 dp to 9 dp.
        Box(Modifier.fillMaxWidth().height(6.dp).offset(y = (-1.5).dp).background(Color(0xFFDABAFF)))
    }
}
