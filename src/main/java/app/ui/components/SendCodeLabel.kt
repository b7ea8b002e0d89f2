/*
 * Renders the send-code label that VerificationCodeTextField places at its right edge. The text is
 * painted with a horizontal gradient from white to lilac.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts as AppFontFamilies

@Composable
fun SendCodeLabel(enabled: Boolean) {
    // enabled only changes opacity here, from 1 to 0.5. Blocking clicks is left to the caller's
    // Surface, and the right alignment keeps the text flush with that edge.
    Text(
        text = "发送验证码",
        modifier = Modifier.alpha(if (enabled) 1f else 0.5f),
        style = TextStyle(
            brush = Brush.horizontalGradient(listOf(Color.White, Color(0xFFCC9DFF))),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
            letterSpacing = 0.38.sp,
            textAlign = TextAlign.Right,
            lineHeight = 20.sp
        )
    )
}
