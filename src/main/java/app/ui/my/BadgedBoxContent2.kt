/*
 * Draws a small rounded badge: a purple linear gradient behind a centered white text label. It is
 * a BoxScope extension, so it can only be called inside a Box content lambda.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

internal object BadgedBoxContent2 {
    @Composable
    fun BoxScope.Content() {
        // Modifier order matters here. The first 4dp start/end padding sits outside the painted
        // background and acts as a margin. The later 4dp horizontal and 2dp vertical padding sits
        // inside the gradient, around the text. The default linearGradient runs from the top-left
        // corner to the bottom-right.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFE6B9FF),
                            Color(0xFF9F51FF),
                        )
                    ),
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 4.dp, vertical = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label literal is fixed, and FontWeight(500) is the medium weight, between Normal
            // and Bold.
            Text(
                text = "作品收益",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    letterSpacing = 0.38.sp
                )
            )
        }
    }
}
