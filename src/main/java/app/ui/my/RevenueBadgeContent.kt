/*
 * Draws the revenue-share label inside a Box as fixed white 16 sp medium-weight text, using the
 * font returned by AppTheme.AppFonts.
 */
package app.ui.my

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme

object RevenueBadgeContent {
    @Composable
    operator fun BoxScope.invoke() {

        // A single line with ellipsis overflow keeps the label on one row in a narrow badge. Text
        // that does not fit is cut short instead of wrapping.
        Text(
            text = "分成收入",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
