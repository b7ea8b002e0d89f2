package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * "#RRGGBB" of a theme colour, the form the work detail route parses back (alpha is dropped; the
 * detail page forces full opacity).
 */
fun colorToHex(color: Color): String = "#%06X".format(color.toArgb() and 0xFFFFFF)
