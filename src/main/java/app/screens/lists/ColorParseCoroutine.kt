/*
 * When invoked, parses colorText as hexadecimal and writes the resulting color into colorState;
 * empty text skips the write entirely, so the state keeps whatever value it already had.
 */
package app.screens.lists

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import kotlinx.coroutines.CoroutineScope

class ColorParseCoroutine(
    private val colorText: String,
    private val colorState: androidx.compose.runtime.MutableState<Color>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (colorText.isNotEmpty()) {
            val scrimColor = Color.Black.copy(alpha = 0.25f)
            // Hex text ("0x..", "#.." or bare) is made opaque and blended over the scrim; unparsable text falls back to a dark default
            colorState.value = try {
                val parsedColor = when {
                    colorText.startsWith("0x") -> Color(colorText.substring(2).toLong(16) or 0xFF000000)
                    // For example "#336699" keeps "336699", which parses to 0x336699; OR-ing
                    // 0xFF000000 gives 0xFF336699, forcing full alpha even when the text carries
                    // its own.
                    colorText.startsWith("#") -> Color(colorText.substring(1).toLong(16) or 0xFF000000)
                    else -> Color(colorText.toLong(16) or 0xFF000000)
                }
                parsedColor.compositeOver(scrimColor)
            } catch (e: Exception) {
                // Reached on any Exception, such as non-hex digits or a value too long for a Long.
                Color(0xFF0D0C12).compositeOver(scrimColor)
            }
        }
    }
}
