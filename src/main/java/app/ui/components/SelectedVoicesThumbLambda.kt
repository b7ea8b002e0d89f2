/*
 * Draws a slider thumb as a small purple circle.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The SliderState is ignored, so the thumb never changes with the value; its 12 dp size matches
 * the track box height.
 */
private val SelectedVoicesThumbLambda: @Composable (SliderState) -> Unit = {
    Box(Modifier.size(12.dp).background(Color(0xFFAB64FF), CircleShape))
}
