package app.utils

import androidx.compose.ui.graphics.Color

/**
 * Conversions of the server's text fields for the home feed: a work's theme colour.
 */
object TimeUtils {
    private val defaultColor = Color(0xFF496B94)

    /**
     * A hex colour with an optional "0x" or "#" prefix, at full opacity ("336699" gives
     * 0xFF336699). Empty or malformed input gives the default blue.
     */
    fun parseColor(themeColor: String?): Color {
        val raw = themeColor?.removePrefix("0x")?.removePrefix("#") ?: return defaultColor
        return raw.toLongOrNull(16)?.let { Color(it or 0xFF_000000L) } ?: defaultColor
    }
}
