package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Fills the background with color inside a shape whose corners are cornerRadius dp.
 */
fun Modifier.ase_bg(cornerRadius: Float, color: Color): Modifier =
    background(color, RoundedCornerShape(cornerRadius.dp))
