/*
 * Draws a form field caption as full-width text aligned to the end edge, in grey at 14 sp, regular
 * weight and the app's font.
 */
package app.norveno.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

@Composable
fun FormInputLabel(label: String) {
    // All padding is zero, so any gap around the label comes from its parent, and fillMaxWidth is
    // what lets End alignment push the text to the far edge.
    Text(
        text = label,
        modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        style = TextStyle(
            color = Color(0xFF757B89),
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = AppFonts.getAlibabaPuHuiTi(),
            textAlign = TextAlign.End
        )
    )
}
