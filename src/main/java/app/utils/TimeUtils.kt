package app.utils

import androidx.compose.ui.graphics.Color
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Conversions of the server's text fields for the home feed: a work's theme colour and its
 * update time.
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

    /**
     * Epoch milliseconds of an ISO-8601 instant or of a local "yyyy-MM-dd HH:mm:ss" time in the
     * device's time zone; 0 when the text is neither.
     */
    fun toEpochMillis(dateString: String?): Long {
        val text = dateString?.trim().orEmpty()
        return runCatching { Instant.parse(text).toEpochMilliseconds() }
            .recoverCatching { LocalDateTime.parse(text.replace(' ', 'T')).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds() }
            .getOrDefault(0L)
    }
}
