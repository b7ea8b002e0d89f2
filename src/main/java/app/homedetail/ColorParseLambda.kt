/*
 * Turns the UI state's themeColor hex string into a darkened, fully opaque Compose color and
 * writes it into colorOutput, or leaves colorOutput unchanged when the string is empty.
 */
package app.homedetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

fun parseColor(
    colorInput: State<HomeDetailUiState>,
    colorOutput: MutableState<Color>,
) {
    if (colorInput.value.themeColor.isNotEmpty()) {
        val translucentBlack = Color.Black.copy(alpha = 0.25f)
        colorOutput.value = try {
            val raw = colorInput.value.themeColor
            // Hex value with an optional "0x" or "#" prefix, forced to full opacity
            val parsed = when {
                // Only the hex digits after the prefix are parsed, and OR-ing in 0xFF000000 forces
                // the alpha byte to full, so "0x80FF0000" becomes 0xFFFF0000.
                raw.startsWith("0x") -> Color(raw.substring(2).toLong(16) or 0xFF_000000L)
                raw.startsWith("#") -> Color(raw.substring(1).toLong(16) or 0xFF_000000L)
                else -> Color(raw.toLong(16) or 0xFF_000000L)
            }
            parsed.compositeOver(translucentBlack)
        } catch (e: Exception) {
            // Any parse failure, such as non-hex text, falls back to this fixed color, darkened
            // the same way.
            Color(0xFF496B94).compositeOver(translucentBlack)
        }
    }
}
